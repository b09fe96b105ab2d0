/*
 * Finds the name of the module that a continuation's class belongs to, using reflection on
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name. The three method handles are
 * looked up on the first call through the continuation's class loader and then cached. If any
 * lookup throws, a shared sentinel is cached instead, and every later call returns null at once
 * without retrying.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.Continuation

/**
 * Looks up the module name of a continuation's class through reflection; yields null when the
 * module APIs cannot be resolved.
 */
internal object ModuleNameResolver {
    /**
     * Null means not yet resolved; EMPTY_METHODS means resolution failed.
     */
    private var cachedMethods: ModuleMethods? = null
    private val EMPTY_METHODS = ModuleMethods(null, null, null)

    private fun resolveMethods(continuation: Continuation<*>): ModuleMethods {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
            val moduleDescriptorClass =
                continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val nameMethod = moduleDescriptorClass.getDeclaredMethod("name")
            val result = ModuleMethods(getModuleMethod, getDescriptorMethod, nameMethod)
            cachedMethods = result
            result
        } catch (e: Exception) {
            cachedMethods = EMPTY_METHODS
            EMPTY_METHODS
        }
    }

    fun getModuleName(continuation: Continuation<*>): String? {
        var methods = cachedMethods
        if (methods == null) {
            methods = resolveMethods(continuation)
        }
        // Compared by identity, so only the failure sentinel short-circuits.
        if (methods === EMPTY_METHODS) {
            return null
        }
        // Each step returns null when its result is null, and a name that is not a String also
        // yields null.
        val module = methods.getModuleMethod?.invoke(continuation.javaClass) ?: return null
        val descriptor = methods.getDescriptorMethod?.invoke(module) ?: return null
        return methods.nameMethod?.invoke(descriptor) as? String
    }

    private class ModuleMethods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?,
    )
}
