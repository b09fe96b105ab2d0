/*
 * Builds debug text: simple class names, hex identity hashes, and continuation labels that fall
 * back to the class name if toString throws.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun Any.getClassSimpleName(): String = this::class.java.simpleName

internal val Any.identityHashHex: String
    get() = Integer.toHexString(System.identityHashCode(this))

internal fun Continuation<*>.toDebugString(): String = when (this) {
    is DispatchedContinuation -> toString()
    else -> runCatching { "$this@$identityHashHex" }.getOrElse { "${this::class.java.name}@$identityHashHex" }
}
