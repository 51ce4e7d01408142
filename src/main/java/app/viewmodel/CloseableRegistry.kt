/*
 * Collects AutoCloseable objects in insertion order, guarding the set with a lock.
 */
package app.viewmodel

import compat.AutoCloseableCompat
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    private val closeableMap = LinkedHashMap<String, AutoCloseable>()
    private val closeableSet = LinkedHashSet<AutoCloseable>()
    private val lock = SynchronizedLock()
    @Volatile
    private var isClosed = false

    fun addCloseable(closeable: AutoCloseable) {
        // This flag is checked outside the lock; once it is set, a new closeable is closed
        // straight away and is not stored.
        if (isClosed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeableSet.add(closeable)
        }
    }

    companion object {

        /**
         * Null input does nothing; any Exception thrown while closing is wrapped in a
         * RuntimeException and rethrown.
         */
        private fun closeQuietly(autoCloseable: AutoCloseable?) {
            try {
                if (autoCloseable != null) {
                    AutoCloseableCompat.close(autoCloseable)
                }
            } catch (autoCloseable: Exception) {
                throw RuntimeException(autoCloseable)
            }
        }
    }
}
