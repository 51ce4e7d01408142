/*
 * Turns pause-flag emissions into starting or stopping the auto-scroll. When paused, it cancels
 * the job held in the shared reference and sets the progress to 0.01. When unpaused, it launches a
 * new PagerAutoScroll loop in the given scope and stores its job there.
 */
package app.dashboard.compose

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PagerAutoScrollCollector(
  val job: Ref.ObjectRef<Job?>,
  val progressListener: PageProgressHolder,
  val scope: CoroutineScope,
  val delaySec: Int,
  val pagerState: PagerState
) : FlowCollector<Boolean> {
  override suspend fun emit(isPaused: Boolean) {
    if (isPaused) {
      job.element?.cancel()
      progressListener.setValue(0.01f)
    } else {
      job.element = scope.launch {
        PagerAutoScroll(delaySec, progressListener, pagerState)
      }
    }
  }
}
