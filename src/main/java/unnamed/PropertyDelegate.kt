package unnamed

import kotlin.reflect.KProperty

/**
 * Property delegate
 *
 */

interface PropertyDelegate<in T, V> {
    /**
     * delegate get
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * delegate set
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
