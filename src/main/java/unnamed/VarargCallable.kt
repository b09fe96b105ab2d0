package unnamed

/**
 * A callable with a variable number of untyped arguments. Narrows call's return type to V, which
 * cannot be null.
 */
interface VarargCallable<T, V : Any> : SuspendableCallable<V>, TypedCallable<T, V>, BaseCallable {

    /**
     * Invokes the callable with the given untyped [args].
     */
    override fun call(vararg args: Any?): V
}
