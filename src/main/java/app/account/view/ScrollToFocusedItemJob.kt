package app.account.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Scrolls the list to the item selected by [index], then moves focus to that item.
 *
 * - Index 1 and 6 target item 2.
 * - Index 2 and 7 target item 3.
 * - All other indices target item 1.
 *
 * @param index Selects the target item
 * @param listState LazyListState for scrolling
 * @param items List of FocusRequesters, indexed by list position
 */
internal suspend fun ScrollToFocusedItemJob(
    index: Int,
    listState: LazyListState,
    items: List<FocusRequester>
) {
    // Indices 0, 3, 4, 5 and 8 and above all fall through to 1, so item 0 is never targeted.
    val target = when (index) {
        1, 6 -> 2
        2, 7 -> 3
        else -> 1
    }

    // Suspends until the scroll animation ends, so focus is requested only afterward.
    listState.animateScrollToItem(target)

    delay(100) // short pause before requesting focus

    // Throws if items holds two or fewer requesters, since target can be 3.
    items[target].requestFocus()
}
