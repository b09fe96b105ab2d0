package unnamed

/**
 * A [Function] that reports how many parameters it takes.
 */
interface ArityFunction<out R> : Function<R> {
    /**
     * This is the number of parameters the function reports it takes.
     */
    val arity: Int
}
