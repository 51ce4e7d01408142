package app.tasks

/**
 * Queue of deferred tasks that a posted DispatchRunnable (kind 1) drains on its thread.
 */
class TaskQueue {
    @JvmField val pending: java.util.ArrayDeque<Runnable> = java.util.ArrayDeque()

    fun add(task: Runnable) {
        synchronized(pending) { pending.add(task) }
    }

    /**
     * Runs every queued task in order; tasks queued while draining run in the same pass.
     */
    fun drain() {
        while (true) {
            val task = synchronized(pending) { pending.poll() } ?: return
            task.run()
        }
    }
}
