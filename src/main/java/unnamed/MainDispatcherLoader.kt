/*
 * Resolves the main dispatcher once when the file loads. It falls back to MissingMainDispatcher
 * when the check reports it missing or it is not a MainCoroutineDispatcher.
 */
@file:JvmName("MainDispatcherLoader")

package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal val mainDispatcher: MainCoroutineDispatcher = createMainDispatcher()

private fun createMainDispatcher(): MainCoroutineDispatcher {
    val dispatcher = Dispatchers.main()
    return when {
        DispatcherChecks.isMissing(dispatcher) -> MissingMainDispatcher
        dispatcher is MainCoroutineDispatcher -> dispatcher
        else -> MissingMainDispatcher
    }
}
