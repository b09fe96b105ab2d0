@file:JvmName("ChannelBuilders")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun <E> produce(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    mode: SuspendMode = SuspendMode.SUSPEND,
    overflow: ChannelOverflow = ChannelOverflow.DEFAULT,
    onUndeliveredElement: ((Throwable) -> Unit)? = null,
    block: suspend BufferedChannel<in E>.() -> Unit
): ReceiveChannel<E> {
    // By default capacity is 0.
    val channel = ChannelSpecs.createChannel(capacity, mode)
    val newContext = CoroutineContexts.newCoroutineContext(scope, context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    // Registered before start, so the handler is in place before block runs.
    if (onUndeliveredElement != null) coroutine.invokeOnClose(onUndeliveredElement)
    coroutine.start(overflow, coroutine, block)
    return coroutine
}
