/*
 * Private wrapper holding a LinkedNode, printed as Removed[node].
 */
package unnamed

private class Removed(
    @JvmField val node: LinkedNode
) {
    override fun toString(): String = "Removed[$node]"
}
