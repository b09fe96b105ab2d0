package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Combines CoroutineScope with SendChannel in one type.
 */
interface BufferedChannel<E> : CoroutineScope, SendChannel<E>
