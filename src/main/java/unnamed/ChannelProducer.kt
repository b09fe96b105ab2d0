package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

/**
 * Channel Producer
 */

interface ChannelProducer<T> : Flow<T> {
    /**
     * Returns a [Flow] for the given context, capacity and suspend mode.
     */
    fun produce(
            context: CoroutineContext = EmptyCoroutineContext,
            capacity: Int = -3,
            mode: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}
