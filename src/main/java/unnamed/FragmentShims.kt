package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Small declarations doing what the library fragments of this package ask of them.

internal interface ScopeContext {
    fun describe(state: String): String
}

internal interface ScopeOwner {
    val isActive: Boolean
    val scope: ScopeContext
}

/** Coroutine debug mode, as the kotlinx.coroutines.debug property sets it. */
internal object DebugMode {
    /**
     * Only the listed values turn debug on. An unset property gives null, which is not in the set,
     * so debug is off by default.
     */
    fun isEnabled(): Boolean = System.getProperty("kotlinx.coroutines.debug") in setOf("", "on", "auto")
}

internal object SystemProps {
    /**
     * toBoolean is true only for "true" in any case, so any other value that is set gives false.
     * Only an unset property gives defaultValue.
     */
    fun systemProp(propertyName: String, defaultValue: Boolean): Boolean = System.getProperty(propertyName)?.toBoolean() ?: defaultValue
}

internal object DebugFlags {
    /**
     * Stack trace recovery follows debug mode unless its own property is set.
     */
    fun recoverStackTraces(): Boolean = SystemProps.systemProp("kotlinx.coroutines.stacktrace.recovery", DebugMode.isEnabled())
}

/** A computation that ended in cause. */
open class FailedResult(@JvmField val cause: Throwable, val handled: Boolean = false)

interface TaskItem
interface BaseMarker
interface ParentTask
interface TypedCallable<T, V>
interface BaseCallable {
    fun call(vararg args: Any?): Any?
}
internal interface DispatchedContinuation
internal interface DeferredValue<out T> {
    suspend fun await(): T
}
internal open class StubBase

/** A node of a linked list; removing it marks it removed, once. */
internal open class LinkedNode {
    @Volatile
    private var removed = false

    /**
     * Only the first call returns true. Later calls change nothing.
     */
    open fun remove(): Boolean {
        if (removed) return false
        removed = true
        return true
    }

    open val isRemoved: Boolean get() = removed
}

/** A task of a TaskQueue: next is the one queued after it. */
abstract class QueuedTask {
    /**
     * Null for the last task in the queue.
     */
    var next: QueuedTask? = null

    abstract fun request()
}

/** Digits of numbers written in a radix from 2 to 36. */
internal object RadixDigits {
    fun checkRadix(radix: Int): Int {
        // Anything outside 2..36 throws IllegalArgumentException with this message.
        require(radix in Character.MIN_RADIX..Character.MAX_RADIX) { "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}" }
        return radix
    }

    /** The digit's value, or -1 when char is no digit in radix. */
    fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
}

/** Without a debug agent a new coroutine's completion is itself. */
internal object CoroutineProbes {
    /**
     * No wrapper is added: the same continuation comes back.
     */
    fun <T> onCreated(completion: Continuation<T>): Continuation<T> = completion
}

/** Sets the thread up for the context's ThreadContextElements, and back. */
internal object ThreadContextStates {
    /**
     * Each ThreadContextElement is kept with the old state it returned, in the context's fold
     * order. restore takes this list as oldState.
     */
    @Suppress("UNCHECKED_CAST")
    fun update(context: CoroutineContext, countOrElement: Any?): Any? =
        context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { states, element ->
            (element as? ThreadContextElement<Any?>)?.let { states += it to it.updateThreadContext(context) }
            states
        }

    /**
     * oldState must be the list update returned. Elements are put back in reverse order, so the
     * first one set is the last one restored.
     */
    @Suppress("UNCHECKED_CAST")
    fun restore(context: CoroutineContext, oldState: Any?) =
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed().forEach { (element, state) -> element.restoreThreadContext(context, state) }
}

/** The states a completing coroutine reports; they are never boxed here. */
internal object JobStates {
    /**
     * A marker compared by identity. It equals no other object.
     */
    val WAITING_CHILDREN = Any()

    fun unboxState(state: Any?): Any? = state
}

interface ScopedCoroutine<T> : Continuation<T> {
    val parentContinuation: Continuation<T>

    fun makeCompletingOnce(proposedUpdate: Any?): Any?
}

/** Adds the suspended caller's frame to an exception's stack. */
internal object StackTraceRecovery {
    fun recover(exception: Throwable, frame: CoroutineStackFrame): Throwable {
        // The frame's element goes before the existing stack, so it shows as the top frame.
        // Without an element the exception is left unchanged. The same exception object is
        // returned, changed in place.
        frame.getStackTraceElement()?.let { exception.stackTrace = arrayOf(it) + exception.stackTrace }
        return exception
    }
}

/** Builds an exception of a class around a cause: (Throwable), (String, Throwable) or (String) plus the cause. */
internal object ExceptionConstructors {
    /**
     * Constructors are tried in this order, and the first one found is used. With the (String)
     * constructor the cause is attached through initCause. When none is found, the function
     * returns the cause itself.
     */
    fun createConstructor(klass: Class<out Throwable>): (Throwable) -> Throwable {
        runCatching { klass.getConstructor(Throwable::class.java) }.getOrNull()?.let { c -> return { c.newInstance(it) } }
        runCatching { klass.getConstructor(String::class.java, Throwable::class.java) }.getOrNull()?.let { c -> return { c.newInstance(it.message, it) } }
        runCatching { klass.getConstructor(String::class.java) }.getOrNull()?.let { c -> return { c.newInstance(it.message).initCause(it) } }
        return { it }
    }
}

internal abstract class ExceptionConstructorCache {
    abstract fun getExceptionConstructor(klass: Class<out Throwable>): (Throwable) -> Throwable
}

internal abstract class CancellingNode {
    abstract fun invoke(cause: Throwable?)
}

/** Hands what is emitted on to collector. */
internal class SafeCollector<T>(private val collector: FlowCollector<T>, private val collectContext: CoroutineContext) : FlowCollector<T> {
    /**
     * Each value goes straight on to collector.
     */
    override suspend fun emit(value: T) = collector.emit(value)

    /** It holds no intercepted continuation of its own, so there is nothing to release. */
    fun releaseIntercepted() {}
}

abstract class ChannelFlowBase<T>(val context: CoroutineContext, val capacity: Int, val mode: BufferOverflow) {
    abstract fun create(context: CoroutineContext, capacity: Int, mode: BufferOverflow): ChannelFlowBase<T>
}

abstract class FlowOperatorBase<S, T>(protected val flow: Flow<S>, context: CoroutineContext, capacity: Int, mode: BufferOverflow) :
    ChannelFlowBase<T>(context, capacity, mode) {
    abstract suspend fun flowCollect(collector: FlowCollector<T>)
}

/** A job under parent; an exception it gets cancels the parent. */
internal open class BaseJob(private val parent: Job) {
    open fun handleException(e: Throwable): Boolean {
        // The cause is wrapped in a CancellationException that keeps its message. Returning true
        // reports the exception as handled.
        parent.cancel(CancellationException(e.message, e))
        return true
    }
}

/** A coroutine whose result awaitInternal waits for; its job is a child of the context's job when initParentJob. */
internal abstract class BaseCoroutine<T>(parentContext: CoroutineContext, initParentJob: Boolean, active: Boolean) {
    /**
     * With initParentJob the deferred is a child of the context's Job, so cancelling that job
     * cancels it. Otherwise it has no parent.
     */
    protected val result = CompletableDeferred<Any?>(if (initParentJob) parentContext[Job] else null)

    protected suspend fun awaitInternal(): Any? = result.await()
}

/** A pool of threads named after name, taking blocks from a queue of capacity. */
internal class CoroutineScheduler(threads: Int, capacity: Int, keepAliveNanos: Long, name: String) {
    private val count = AtomicInteger()
    /**
     * Core and maximum size are both threads, so the pool never grows past that. Threads are
     * daemons named name-1, name-2 and so on. With keepAliveNanos above 0, idle core threads end
     * too.
     */
    private val executor = ThreadPoolExecutor(threads, threads, keepAliveNanos, TimeUnit.NANOSECONDS, LinkedBlockingQueue(capacity)) { runnable ->
        Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
    }.apply { if (keepAliveNanos > 0) allowCoreThreadTimeOut(true) }

    /**
     * With the default handler, execute throws RejectedExecutionException when all threads are
     * busy and the queue of capacity is full.
     */
    fun enqueue(block: Runnable, task: TaskItem? = null, isYield: Boolean = false) = executor.execute(block)
}

internal fun kotlinx.coroutines.Dispatchers.main(): MainCoroutineDispatcher = Main

internal object DispatcherChecks {
    /** True when no module provides the Main dispatcher (it fails when asked whether to dispatch). */
    fun isMissing(dispatcher: MainCoroutineDispatcher): Boolean =
        dispatcher === MissingMainDispatcher || runCatching { dispatcher.isDispatchNeeded(EmptyCoroutineContext) }.isFailure
}

/** The Main dispatcher when no module provides one: it refuses to dispatch. */
internal object MissingMainDispatcher : MainCoroutineDispatcher() {
    /**
     * immediate is this same object, so it refuses as well.
     */
    override val immediate: MainCoroutineDispatcher get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable) = missing()

    private fun missing(): Nothing = throw IllegalStateException("Module with the Main dispatcher is missing")
}

abstract class ContinuationBase(val completion: Continuation<Any?>?)

internal object ChannelSpecs {
    fun createChannel(capacity: Int, mode: BufferOverflow): Channel<Any?> = Channel(capacity, mode)
}

internal object CoroutineContexts {
    /** The scope's context plus context, on the default dispatcher unless one is given. */
    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
        val combined = scope.coroutineContext + context
        // A dispatcher in the scope or in context wins. Default is added only when neither has
        // one.
        return if (combined[ContinuationInterceptor] == null) combined + kotlinx.coroutines.Dispatchers.Default else combined
    }
}

/** The producer of produce: its block sends into channel, which is closed when the block ends. */
@Suppress("UNCHECKED_CAST")
internal class ProducerCoroutine<E>(parentContext: CoroutineContext, channel: Channel<Any?>) :
    BufferedChannel<E>, Channel<E> by (channel as Channel<E>) {
    override val coroutineContext: CoroutineContext = parentContext

    /**
     * Both invokeOnClose overloads take a one-argument function, so JvmName keeps their JVM
     * signatures apart. handler runs only for a close with a cause, never for a normal close.
     */
    @JvmName("invokeOnCloseNonNull")
    fun invokeOnClose(handler: (Throwable) -> Unit) = invokeOnClose { cause: Throwable? -> cause?.let(handler) }

    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> Unit) {
        // When the block returns, the channel closes normally. When it fails or is cancelled, it
        // closes with that exception, so receivers end either way.
        kotlinx.coroutines.CoroutineScope(coroutineContext).launch(start = start) { receiver.block() }.invokeOnCompletion { close(it) }
    }
}
