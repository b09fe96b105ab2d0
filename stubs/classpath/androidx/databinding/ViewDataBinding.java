/*
 * Stand-in for androidx.databinding:databinding-runtime (not served): the base of the generated
 * binding classes. The app's layouts hold no variables or expressions, so a binding is its root
 * view and the view fields the generated subclass sets.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    // The library also keeps bindingComponent.
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }
}
