package app.flow

import app.constraints.ConstraintsWatcher
import app.logging.WorkLogger
import app.model.WorkRecord
import app.work2.LaunchBlock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the coroutine that watches work constraints and passes status changes to a listener.
 */
object ConstraintsTracker {
    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("WorkConstraintsTracker")

    /**
     * Returns the launched Job; cancelling it stops constraint collection for this record. The new
     * scope has no parent, so the caller must keep and cancel the Job.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ConstraintsWatcher.launchConstraintsCollector(
        spec: WorkRecord?,
        dispatcher: CoroutineDispatcher,
        listener: ConstraintsListener
    ): Job = CoroutineScope(dispatcher).launch(
        block = LaunchBlock(this, spec, listener, null, 6) as suspend CoroutineScope.() -> Unit
    )
}
