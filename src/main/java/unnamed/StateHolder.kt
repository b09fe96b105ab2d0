package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element element] that keeps coroutine context state across suspending calls.
 *
 * @param S the state type this store can maintain.
 */
interface StateHolder<S> : CoroutineContext.Element {
    /**
     * S is the state type carried from saveState to restoreState.
     */
    fun saveState(context: CoroutineContext): S
    fun restoreState(context: CoroutineContext, state: S)
}
