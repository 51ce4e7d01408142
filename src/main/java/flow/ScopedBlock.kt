/*
 * Runs a block only while this callback's target is held by the scope's job.
 */
package flow

import common.SwitchingCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun SwitchingCallback.scopedBlock(scope: CoroutineScope, block: suspend () -> Any?) {
    val job = scope.coroutineContext[Job] ?: error("Internal error. coroutineScope should've created a job.")

    // If the job cannot acquire the target, the block is skipped and finish is not called.
    if (!target.tryAcquire(job)) return

    try {
        block()
    } catch (t: Throwable) {
        // Finish runs on the failure path too, before the exception is rethrown.
        this.target.finish(job)
        throw t
    }
    this.target.finish(job)
}
