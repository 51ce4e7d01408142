/*
 * Gives the signed page distance from `page` to the current scroll position: current page 3 with
 * fraction 0.25 against page 2 gives 1.25.
 */
package app.support

import androidx.compose.foundation.pager.PagerState

object PagerPageHelper {
    @JvmStatic
    fun getPageOffsetFrom(state: PagerState, page: Int): Float {
        return (state.currentPage - page) + state.currentPageOffsetFraction
    }
}
