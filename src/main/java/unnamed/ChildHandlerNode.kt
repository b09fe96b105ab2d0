package unnamed

internal class ChildHandlerNode(
    parent: Handler2
) : BaseJob(parent) {
    /**
     * Always returns false, whatever the exception.
     */
    override fun handleException(e: Throwable): Boolean {
        return false
    }
}
