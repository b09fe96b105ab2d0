/*
 * Open NullPointerException subtype with no-message and message constructors.
 */
package unnamed

open class CustomNullPointerException : NullPointerException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
