package unnamed

import kotlin.coroutines.Continuation

abstract class SuspendLambdaBase(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionWithArity<Any?> {

    constructor(arity: Int) : this(arity, null)

    /**
     * Without a completion, the lambda renders through LambdaReflection. Otherwise the base
     * toString is used.
     */
    override fun toString(): String =
        if (completion == null) {
            LambdaReflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
