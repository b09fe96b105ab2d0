package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Launch new coroutine
 */
fun <R, T> (suspend R.() -> T).startUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val safe = CoroutineProbes.onCreated(completion) // debug probe for the new coroutine
    val result = try {
        val context = completion.context
        // The thread context is switched for the call and restored in finally, even when the block
        // throws.
        val oldValue = ThreadContextStates.update(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, safe) // run the block in the current thread
        } finally {
            ThreadContextStates.restore(context, oldValue)
        }
    } catch (e: Throwable) {
        // resume the rest with exception
        safe.resumeWith(Result.failure(e))
        // Return here so a block that threw never also resumes with a result below.
        return
    }
    // When the block suspends, it resumes safe itself later.
    if (result !== COROUTINE_SUSPENDED) {
        // finished without suspending: resume with the result
        @Suppress("UNCHECKED_CAST")
        safe.resumeWith(Result.success(result as T))
    }
}

fun <T, R> ScopedCoroutine<T>.awaitResult(
    receiver: R,
    initializeInfo: suspend R.() -> T
): Any? {
    // Exceptions become FailedResult so they pass through makeCompletingOnce like normal results.
    val result: Any? = try {
        @Suppress("UNCHECKED_CAST")
        (initializeInfo as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        FailedResult(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Completion still waits for children, so the caller suspends.
    if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is FailedResult) {
        val cause = state.cause
        val parent = parentContinuation
        // Stack recovery runs only when enabled and when the parent continuation is a CoroutineStackFrame.
        throw if (DebugFlags.recoverStackTraces() && parent is CoroutineStackFrame) StackTraceRecovery.recover(cause, parent) else cause
    }
    return JobStates.unboxState(state)
}
