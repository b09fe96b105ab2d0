/*
 * Starts a producer coroutine that runs block against a new channel and returns that coroutine as
 * the receive side.
 */
@file:JvmName("ChannelBuilders")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

public fun <E> produce(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.RENDEZVOUS,
    mode: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onUndeliveredElement: ((Throwable) -> Unit)? = null,
    block: suspend BufferedChannel<in E>.() -> Unit
): ReceiveChannel<E> {
    // Capacity and mode shape only the channel, while the coroutine's context comes from merging
    // scope and context.
    val channel = ChannelSpecs.createChannel(capacity, mode)
    val newContext = CoroutineContexts.newCoroutineContext(scope, context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    // Registered before start, so the callback is in place before block begins running.
    if (onUndeliveredElement != null) coroutine.invokeOnClose(onUndeliveredElement)
    // The coroutine is both block's receiver and the return value, so block sends through the
    // object that callers read from.
    coroutine.start(start, coroutine, block)
    return coroutine
}
