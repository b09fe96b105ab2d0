/*
 * List head sentinel that always reports not removed and throws if removal is attempted.
 */
package unnamed

internal open class HeadNode : LinkedNode() {
    override fun remove(): Boolean = throwHeadRemovalError()
    override val isRemoved: Boolean get() = false

    fun throwHeadRemovalError(): Nothing {
        error("head cannot be removed")
    }
}
