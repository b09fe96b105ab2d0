/*
 * Object declaration with no members; it only provides a single named instance.
 */
package unnamed

object Singleton
