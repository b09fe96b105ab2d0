/*
 * Caches one Throwable-wrapping function per exception class. Lookups share the read lock, and
 * only a miss takes the write lock to build and store a function. Weak keys stop the cache from
 * pinning exception classes.
 */
package unnamed

import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal object ExceptionMapper : ExceptionConstructorCache() {

    private val lock = ReentrantReadWriteLock()
    private val cache = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable>()

    override fun getExceptionConstructor(klass: Class<out Throwable>): (Throwable) -> Throwable {
        lock.read { cache[klass] }?.let { return it }

        // Checks again under the write lock, because another thread may have stored an entry
        // between the read lock's release and this acquire.
        return lock.write {
            // double check
            cache[klass]?.let { return@write it }

            // update cache
            ExceptionConstructors.createConstructor(klass).also {
                cache[klass] = it
            }
        }
    }

}
