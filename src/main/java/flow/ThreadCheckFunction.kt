/*
 * Runs one of several small actions on receiver, chosen by kind: 0 sets a BarColorSpec flag, 1 and
 * 2 clear it, 3 shuts down a FormConfig, and every other kind returns a Boolean thread check. The
 * receiver must have the type its kind casts to, or invoke throws ClassCastException.
 */
package flow

import android.os.Looper
import app.database2.FormConfig
import kotlinx.coroutines.cancel
import sqlite2.ConnectionPool
import threads.ThreadChecker

internal class ThreadCheckFunction(
    private val kind: Int,
    private val receiver: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val self = receiver as BarColorSpec
                self.flag.set(true)
                Unit
            }

            1 -> {
                val self = receiver as BarColorSpec
                self.flag.set(false)
                Unit
            }

            2 -> {
                val self = receiver as BarColorSpec
                self.flag.set(false)
                Unit
            }

            // If the pool is not a ConnectionPool, the cast throws after the scope has already
            // been cancelled and released.
            3 -> {
                val self = receiver as FormConfig
                self.coroutineScope.cancel(null)
                self.release()
                (self.connectionManager.connectionPool as ConnectionPool).close()
                Unit
            }

            4 -> {
                receiver as ThreadChecker
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Background Thread #", false)
            }

            5 -> {
                receiver as ThreadChecker
                val threadName = Thread.currentThread().name
                threadName.startsWith("Firebase Blocking Thread #", false)
            }

            else -> {
                // Any other kind, such as 6, returns true on every thread except the main
                // looper's.
                receiver as ThreadChecker;
                !Looper.getMainLooper().isCurrentThread
            }
        }
    }
}
