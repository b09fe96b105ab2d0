package unnamed

/**
 * A callable with a variable number of untyped arguments.
 */
public interface VarargCallable<T, V> : TypedCallable<T, V>, BaseCallable {

    /**
     * Invokes the callable with the given untyped [args].
     */
    public override fun call(vararg args: Any?): Any?
}
