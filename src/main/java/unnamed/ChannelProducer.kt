package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Channel Producer
 */

interface ChannelProducer<T> : ValueFlow<T> {
    /**
     * Returns a [ValueFlow] for the given context, capacity and suspend mode.
     */
    fun produce(
            context: CoroutineContext = EmptyCoroutineContext,
            capacity: Int = -3,
            mode: SuspendMode = SuspendMode.SUSPEND
    ): ValueFlow<T>
}
