/*
 * Scrolls a pager one page back or forward with animation, choosing direction and timing from
 * insType. Values 0 and 2 go back, while 1 and any other value go forward. Values 0 and 1 use the
 * default animation; 2 and the rest use a 300 ms linear tween that starts after a 100 ms delay.
 */
package app.insurer.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the scroll animation ends, so it must be called from a coroutine.
 */
suspend fun PagerScrollCoroutine(pagerState: PagerState, insType : Int) = (when (insType) {
        0 -> {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
        1 -> {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
        2 -> {
                pagerState.animateScrollToPage(
                        pagerState.currentPage - 1,
                        animationSpec = tween(
                                durationMillis = 300,
                                delayMillis = 100,
                                easing = LinearEasing
                        )
                )
        }
        else -> {
                pagerState.animateScrollToPage(
                        pagerState.currentPage + 1,
                        animationSpec = tween(
                                durationMillis = 300,
                                delayMillis = 100,
                                easing = LinearEasing
                        )
                )
        }
})
