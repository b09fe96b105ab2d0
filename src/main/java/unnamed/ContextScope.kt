/*
 * Scope owner that is never active; in debug mode, toString describes its scope.
 */
package unnamed

internal class ContextScope(
    override val scope: ScopeContext
) : ScopeOwner {

    override val isActive: Boolean
        get() = false

    override fun toString(): String = if (DebugMode.isEnabled()) scope.describe("New")
    else super.toString()
}
