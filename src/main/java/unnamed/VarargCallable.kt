package unnamed

/**
 * Narrows call's return type to V, which cannot be null.
 */
interface VarargCallable<V : Any> : SuspendableCallable {
    override fun call(vararg param: Any): V
}
