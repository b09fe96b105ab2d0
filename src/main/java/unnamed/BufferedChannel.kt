package unnamed

/**
 * Combines TaskScope with ChannelSender in one type.
 */
interface BufferedChannel<E> : TaskScope, ChannelSender<E>
