/*
 * Runs a session block in its own async coroutine under a SessionJob carrying the handler's
 * timeout and awaits its result. The job is linked both ways to the caller's Job, so that
 * cancelling the caller reaches the session and finishing the session drops that link.
 */
package app.support

import blocks.SessionBlock
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import coroutines.SessionJob
import engine.EngineBase
import execution.ExecutionParams
import session.Session
import session.SessionCancelHandler
import session.SessionContextElement
import session.SessionDisposeHandler
import session.SessionMarkers

object SuspendRunner {
    @JvmStatic
    suspend fun Session.runSuspending(
        handler: ExecutionParams,
    ): Any? {
        val sessionJob = SessionJob(handler.timeout)
        // The new context is the engine's context with the session job and the session marker
        // added.
        val newContext = (this as EngineBase).context + sessionJob + SessionMarkers.element
        // tie the session job to the job of the calling coroutine
        (kotlin.coroutines.coroutineContext[Job] as Job?)?.let {
            // With onCancelling and invokeImmediately both true, the handler runs as soon as the
            // caller starts cancelling, or at once if it already has.
            val handle = it.invokeOnCompletion(true, true, SessionCancelHandler(sessionJob, 0))
            // Finishing the session job disposes the handle, so the caller's job no longer holds
            // the handler.
            sessionJob.invokeOnCompletion(SessionDisposeHandler(handle, 0))
        }
        // SessionContextElement holds the full context the block runs in.
        return async(newContext + SessionContextElement(newContext), block = SessionBlock(this, handler, 1)).await()
    }
}
