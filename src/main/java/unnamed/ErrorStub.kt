/*
 * Private open subclass of StubBase that declares nothing of its own.
 */
package unnamed

private open class ErrorStub : StubBase()
