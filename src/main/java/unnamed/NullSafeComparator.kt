package unnamed

/**
 *  Common NullSafeComparator
 */
object NullSafeComparator {
    /**
     * null sorts before any non-null value. Two nulls, or the same reference, compare equal.
     */
    fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
        if (first === second) {
            return 0 // both refs are equal or null
        }

        if (first === null) {
            return -1 // first is null, second is not
        }

        if (second === null) {
            return 1 // second is null, first is not
        }

        @Suppress("UNCHECKED_CAST")
        return (first as Comparable<Any>).compareTo(second)
    }
}
