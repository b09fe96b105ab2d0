package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * A screen's view model. R is the repository it asks for data; the repository is made from the
 * type argument the subclass gives (a class with a no-argument constructor).
 */
open class BaseViewModel<R> : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    protected val repository: R by lazy {
        // Only the direct superclass is read. A subclass of a concrete view model has no type
        // argument there, and this cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        (type.actualTypeArguments[0] as Class<R>).getDeclaredConstructor().newInstance()
    }
}

/** The view model class that a screen class names as the first type argument of its base. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(screen: Class<*>): Class<VM> {
    var cls: Class<*> = screen
    // Walks up to the first parameterized superclass. A screen with none runs past Object and
    // throws.
    while (cls.genericSuperclass !is ParameterizedType) cls = cls.superclass
    val vm = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    // A generic VM type yields its raw class.
    return ((vm as? ParameterizedType)?.rawType ?: vm) as Class<VM>
}
