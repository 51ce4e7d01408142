package app.flow

import androidx.work.Logger
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * Starts the coroutine that watches work constraints and passes status changes to a listener.
 * (The collector coroutine was WorkManager's own; WorkConstraintsTracker.listen of the library runs it.)
 */
object ConstraintsTracker {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

    /**
     * Returns the launched Job; cancelling it stops constraint collection for this record. The new
     * scope has no parent, so the caller must keep and cancel the Job.
     */
    @JvmStatic
    fun WorkConstraintsTracker.launchConstraintsCollector(
        spec: WorkSpec,
        dispatcher: CoroutineDispatcher,
        listener: OnConstraintsStateChangedListener
    ): Job = listen(spec, dispatcher, listener)
}
