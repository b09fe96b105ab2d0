/*
 * Job node whose handleException always returns false.
 */
package unnamed

import kotlinx.coroutines.Job

internal class ChildHandlerNode(
    parent: Job
) : BaseJob(parent) {
    override fun handleException(e: Throwable): Boolean {
        return false
    }
}
