/*
 * Runs one of two pager coroutine jobs, chosen by mode. Mode 0 watches the pager's settled page
 * through snapshotFlow and hands each value to a TaskRunner. Any other mode loops over drag and
 * release events from a channel. A drag adds to a progress float on the ScrollSnapState, clamped
 * to 0..1. A release starts a frame callback, then continueSettling passes until the settle handle
 * stops. holder and block are cast per mode, so they must match it.
 */
package app.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import f2.PageMetrics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import z1.ActivityForgotPasswordBinding
import z1.ScrollSnapState
import z1.TripSearchEvent
import kotlin.ranges.coerceIn

class PagerScrollJob(
    private val mode: Int,
    private val state: PagerState?,
    private val items: List<*>?,
    private val targetPage: Int,
    private val holder: Any?,
    private val block: Any?
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        if (mode == 0) collectSettles() else scrollLoop(scope)
    }

    /**
     * Needs state and items to be non-null, holder to be a MutableState and block to be a
     * two-argument function. A missing or mistyped value throws here, before collection starts.
     */
    private suspend fun collectSettles() {
        val pagerState = state!!
        val key = holder as MutableState<Any?>
        val onSettled = block as Function2<Any?, Any?, Unit>
        // collect suspends until the coroutine is cancelled, so run does not return while the
        // settled page is watched.
        snapshotFlow { pagerState.settledPage }
            .collect(TaskRunner(items!!, pagerState, targetPage, key, onSettled))
    }

    /**
     * event holds one event already taken by tryReceive at the end of a pass. observedActive turns
     * true after a release is handled and false after a drag.
     */
    private suspend fun scrollLoop(scope: kotlinx.coroutines.CoroutineScope) {
        val snapState = holder as ScrollSnapState
        val amounts = block as Channel<ActivityForgotPasswordBinding>
        var observedActive = false
        var event: ActivityForgotPasswordBinding? = null
        while (true) {
            if (!scope.coroutineContext.isActive) return
            // After a release, keep settling while the handle is still running
            var settling = false
            if (observedActive) {
                val layout = snapState.host.layout
                snapState.progress.floatValue
                val metrics = layout.metrics!!
                // A metrics mode of 3 never counts as settling, whatever state the handle is in.
                if (metrics.mode != 3) {
                    val handle = metrics.handle
                    settling = handle != null && !handle.isStopped()
                }
            }
            if (settling) {
                snapState.continueSettling()
            } else {
                // A pending event is used first. Only when there is none does the loop suspend on
                // the channel.
                val current = event ?: amounts.receive()
                scope.coroutineContext.ensureActive()
                observedActive = !current.dragging
                if (!current.dragging) {
                    withFrameNanos(TripSearchEvent(snapState, current.velocity))
                } else {
                    val offset = current.offset
                    val layout = snapState.host.layout
                    val viewportSize = snapState.host.viewport
                    val progressState = snapState.progress
                    val scrollProgress = progressState.floatValue
                    val viewportLength = viewportSize.width()
                    val contentLength = viewportSize.height()
                    val dx = offset.x
                    val dy = offset.y
                    val delta = layout.pages
                    val firstPage = delta.values.firstOrNull()
                    val metrics = layout.metrics

                    // Without metrics, the step is -dy over the first page's size, so dy = -30 on
                    // a 300px page gives 0.1. With no pages at all, the step is a full 1.
                    val stepProgress: Float = if (metrics == null || firstPage == null) {
                        if (firstPage != null) -dy / firstPage.size else 1f
                    } else {
                        val anchorKey = metrics.anchorId
                        if (anchorKey == null) {
                            val scrollable = PageMetrics.DIRECTIONS[metrics.directionIndex]
                            val itemSize = firstPage.size
                            // The first non-zero direction component picks the axis. With |x| = 1,
                            // dx = 60, a page size of 300 and a scale of 1, the step is 0.2.
                            val effPx = if (scrollable[0] != 0.0f) Math.abs(scrollable[0]) * dx else Math.abs(scrollable[1]) * dy
                            effPx / itemSize * layout.metrics!!.scale
                        } else {
                            val anchorInfo = delta[anchorKey]!!
                            val anchorMetrics = layout.metrics!!
                            val scrollable = PageMetrics.DIRECTIONS[anchorMetrics.directionIndex]
                            val side = PageMetrics.SIDES[anchorMetrics.sideIndex]
                            val slope = FloatArray(2)
                            // update runs before fillDerivative, so the slope is taken at the
                            // current progress for the current viewport. The slope then stands in
                            // for page size as pixels per unit of progress.
                            anchorInfo.update(viewportLength, contentLength, scrollProgress, layout)
                            anchorInfo.motion.fillDerivative(scrollProgress, slope, side[0], side[1])

                            val effPx: Float
                            val itemSize: Float
                            if (scrollable[0] != 0.0f) {
                                effPx = Math.abs(scrollable[0]) * dx
                                itemSize = slope[0]
                            } else {
                                effPx = Math.abs(scrollable[1]) * dy
                                itemSize = slope[1]
                            }
                            effPx / itemSize * layout.metrics!!.scale
                        }
                    }
                    // Clamping keeps progress in 0..1, so 0.95 plus 0.1 gives 1.
                    progressState.floatValue = (progressState.floatValue + stepProgress).coerceIn(0f, 1f)
                }
                event = null
            }
            // A newer event may already be waiting; a drag stops the settling
            val result = amounts.tryReceive()
            if (result.isSuccess) {
                event = result.getOrThrow()
                // A release that arrives leaves observedActive unchanged, so a running settle
                // still gets a continueSettling pass before that release is used. A newer event
                // replaces one that is still pending.
                if (event.dragging) observedActive = false
            }
        }
    }
}
