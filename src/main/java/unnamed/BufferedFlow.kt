/*
 * Wraps an upstream flow as a buffered flow, passing its context, capacity and overflow mode to
 * FlowOperatorBase.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class BufferedFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    mode: BufferOverflow = BufferOverflow.SUSPEND
) : FlowOperatorBase<T, T>(flow, context, capacity, mode) {
    /**
     * Fusing builds a fresh instance over the same upstream with the new settings instead of
     * changing this one.
     */
    override fun create(context: CoroutineContext, capacity: Int, mode: BufferOverflow): ChannelFlowBase<T> =
        BufferedFlow(flow, context, capacity, mode)

    /**
     * Forwards every upstream element to the collector unchanged.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
