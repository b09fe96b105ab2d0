package unnamed

/**
 * A Handler2 that can also be attached to a ParentTask.
 */
interface TaskCanceller : Handler2 {
    fun attach(job: ParentTask)
}
