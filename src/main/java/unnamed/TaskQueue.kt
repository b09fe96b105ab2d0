/*
 * Keeps tasks in a singly linked list through their next fields; requestHead calls request only on
 * the first task.
 */
package unnamed

class TaskQueue {
    private var head: QueuedTask? = null
    private var tail: QueuedTask? = null

    fun addTask(task: QueuedTask) {
        if (head === null) {
            head = task
        }
        tail?.let { last ->
            last.next = task
        }
        tail = task
    }

    fun requestHead() {
        head?.run { request() }
    }
}
