package unnamed

/**
 * Open subclass that adds nothing to CallableBase.
 */
internal open class ReflectionBaseImpl : CallableBase() {

}
