/*
 * Drives a pager carousel. A timed progress value is published through the holder, and then the
 * pager animates forward by one page. After the last page it wraps to the first, and the cycle
 * restarts.
 */
package app.dashboard.compose

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

// Fills the progress over delaySec seconds in 100 steps, then moves to the next page; repeats forever.
suspend fun PagerAutoScroll(
  delaySec: Int,
  progressListener: PageProgressHolder,
  pagerState: PagerState
) {
  while (true) {
    // For example, delaySec = 5 gives 5000 ms, so each of the 100 steps waits 50 ms. Integer
    // division drops any remainder.
    val intervalMillis = delaySec * 1000L
    val steps = 100
    repeat(steps) { progress ->
      progressListener.setValue((progress + 1) / steps.toFloat())
      delay(intervalMillis / steps)
    }
    val pageCount = pagerState.pageCount
    if (pageCount > 0) {
      try {
        // The modulo wraps around, so from page 4 of 5 the next page is 0.
        val nextPage = (pagerState.currentPage + 1) % pageCount
        val animationSpec = tween<Float>(durationMillis = 1000)
        pagerState.animateScrollToPage(nextPage, 0f, animationSpec)
      } catch (e: Exception) {
        // A scroll that throws resets the progress to 0, as an empty pager does.
        progressListener.setValue(0.0f)
      }
    } else progressListener.setValue(0.0f)
  }
}
