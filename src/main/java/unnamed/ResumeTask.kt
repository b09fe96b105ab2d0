package unnamed

internal class ResumeTask(
    private val scope: CoroutineDispatcher,
    private val continuation: CancellableContinuation2<Unit>
) : Runnable {
    /**
     * Resumes the continuation with Unit, using scope as the receiver.
     */
    override fun run() = with(continuation) { scope.resume(Unit) }
}
