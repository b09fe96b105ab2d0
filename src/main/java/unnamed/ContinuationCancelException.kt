/*
 * Failed result for a cancelled continuation. A null cause is replaced by a CancellationException
 * naming the continuation. A one-shot resumed flag is flipped atomically through a field updater.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

class ContinuationCancelException(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : FailedResult(
    cause ?: CancellationException("Continuation ${continuation} was cancelled normally"),
    handled
) {
    @Volatile
    private var _resumed = 0 // 0 - not resumed, 1 - resumed

    fun markResumed(): Boolean {
        // Only the first caller sees 0 and gets true. Every later call finds 1 and returns false.
        return resumedUpdater.compareAndSet(this, 0, 1)
    }

    companion object {
        private val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ContinuationCancelException::class.java,
            "_resumed"
        )
    }
}
