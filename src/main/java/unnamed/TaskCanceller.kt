package unnamed

import kotlinx.coroutines.Job

/**
 * A Job that can also be attached to a ParentTask.
 */
interface TaskCanceller : Job {
    fun attach(job: ParentTask)
}
