/*
 * Private holder of one owner reference, exposed as a Java field through @JvmField.
 */
package unnamed

private class StateHolder2(
    @JvmField val owner: ScopeOwner
)
