package app.concurrent

import java.util.concurrent.Executor

/**
 * An executor handed out by a supplier; kind tells which component it serves.
 */
class ExecutorHolder(@JvmField val executor: Executor, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
