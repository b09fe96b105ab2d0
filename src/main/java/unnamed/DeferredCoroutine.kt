/*
 * Gives BaseCoroutine a typed await by casting the result of awaitInternal to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private class DeferredCoroutine<T>(
        parentContext: CoroutineContext,
        active: Boolean
) : BaseCoroutine<T>(parentContext, true, active), DeferredValue<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T
}
