package unnamed

import kotlin.reflect.KCallable

/**
 * One type joins KCallable and Function with result R.
 */
interface SuspendableCallable<R> : KCallable<R>, Function<R> {
    override fun call(vararg args: Any?): R
    override val isSuspend: Boolean
}
