/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): the component that
 * generated bindings take. No layout of this app uses binding adapters, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
