package unnamed

import kotlin.jvm.internal.ReflectionFactory

/**
 * Open subclass that adds nothing to ReflectionFactory.
 */
internal open class ReflectionBaseImpl : ReflectionFactory() {

}
