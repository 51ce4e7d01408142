/*
 * Wraps SimplePool so that acquire and release both run under one lock, letting several threads
 * share the pool.
 */
package app.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedObjectPool(maxNumObjects: Int) : SimplePool<Any>(maxNumObjects) {
    @JvmField
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(this.lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(this.lock) { return super.acquire() }
    }
}
