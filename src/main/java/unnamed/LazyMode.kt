/*
 * Declares three named modes; the enum itself attaches no behavior.
 */
package unnamed

enum class LazyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}
