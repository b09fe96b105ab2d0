/*
 * Routes coroutine work to one scheduler queue: dispatch and dispatchYield both enqueue the block,
 * the yield path passing isYield = true, and enqueue lets callers hand over a TaskItem together
 * with the Runnable.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Coroutine dispatcher that hands every block to one CoroutineScheduler, built once from the constructor
 * arguments.
 */
class HandlerDispatcher(
    private val maxThreads: Int,
    private val queueCapacity: Int,
    private val keepAliveNanos: Long,
    private val threadName: String
) : CoroutineDispatcher() {

    /**
     * Built during construction from the four constructor values and never reassigned here, so all
     * three entry points share the same queue.
     */
    private var queue: CoroutineScheduler = createQueue()

    private fun createQueue(): CoroutineScheduler {
        return CoroutineScheduler(maxThreads, queueCapacity, keepAliveNanos, threadName)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.enqueue(block)
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        queue.enqueue(block, isYield = true)
    }

    fun enqueue(runnable: Runnable, task: TaskItem?, isYield: Boolean) {
        queue.enqueue(runnable, task, isYield)
    }

}
