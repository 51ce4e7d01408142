package app.account.view

import androidx.compose.ui.focus.FocusRequester

/**
 * Moves focus to the first item in the list.
 *
 * @param items list of FocusRequesters
 */
internal suspend fun FocusFirstItemJob(
    items: List<FocusRequester>
) {
    // first() throws NoSuchElementException when items is empty.
    items.first().requestFocus()
}
