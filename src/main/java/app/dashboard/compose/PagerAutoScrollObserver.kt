/*
 * Connects the pause state to the auto-scroll. snapshotFlow turns reads of pauseState into a flow,
 * and each emitted value goes to a collector that keeps the running job in one shared reference.
 */
package app.dashboard.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun PagerAutoScrollObserver(
  scope: CoroutineScope,
  pauseState: State<Boolean>,
  progressListener: PageProgressHolder,
  delaySec: Int,
  pagerState: PagerState
) {
  val job = Ref.ObjectRef<Job?>()
  val pausedFlow = snapshotFlow { pauseState.value }
  val collector = PagerAutoScrollCollector(job, progressListener, scope, delaySec, pagerState)
  // This call suspends for as long as the caller's coroutine stays active.
  pausedFlow.collect(collector)
}
