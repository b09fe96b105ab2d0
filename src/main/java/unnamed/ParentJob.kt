/*
 * Disposable handle exposing an optional parent Job and a child-cancellation callback.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

internal interface ParentJob : DisposableHandle {
    fun childCancelled(cause: Throwable): Boolean

    val parent: Job?
}
