package unnamed

/**
 * A job handle that also exposes its parent, which may be null.
 */
internal interface ParentJob : JobHandle {
    fun childCancelled(cause: Throwable): Boolean

    val parent: Handler2?
}
