/*
 * Growable circular-array FIFO whose capacity stays a power of two, so indices wrap with a bit
 * mask.
 */
package unnamed

// FIFO queue with amortized O(1) enqueue/dequeue operations.
open class RingQueue<T : Any> {
    private var elements: Array<Any?> = arrayOfNulls<Any>(16)
    private var head: Int = 0
    private var tail: Int = 0

    fun isEmpty(): Boolean = head == tail

    fun addLast(element: T) {
        elements[tail] = element
        // With size 16, a tail of 15 wraps to 0.
        val newTail = (tail + 1) and (elements.size - 1)
        tail = newTail
        // A full array makes tail equal head, so it grows at once and head == tail keeps meaning
        // empty.
        if (newTail == head) grow()
    }

    fun removeFirst(): T? {
        if (head == tail) return null
        @Suppress("UNCHECKED_CAST")
        return elements[head].also {
            elements[head] = null
            head = (head + 1) and (elements.size - 1)
        } as T
    }

    private fun grow() {
        val n = elements.size
        val newSize = n shl 1 // = 2 * n
        val newElements = arrayOfNulls<Any>(newSize)
        elements.copyInto(newElements, 0, head, n)
        // The queue is unrolled with head to end first, then 0 to head - 1, so the new order
        // starts at index 0.
        elements.copyInto(newElements, n - head, 0, head)
        elements = newElements
        head = 0
        tail = n
    }
}
