/*
 * Collection always runs through a SafeCollector built from the caller's coroutine context, and
 * subclasses supply only collectSafely.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

abstract class AbstractFlow<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector<T>(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // This runs even when collectSafely throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
