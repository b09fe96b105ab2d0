package unnamed

/**
 * One type joins CallableMember and TypedFunction with result R.
 */
interface SuspendableCallable<R> : CallableMember<R>, TypedFunction<R> {
    override fun call(vararg args: Any?): R
    override val isSuspend: Boolean
}
