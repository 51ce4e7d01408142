/*
 * Builds a lazy list of three items in fixed order: a header, a row content built from the
 * spacing, items, coroutine scope, list state, view model and sheet state, and an animated details
 * item. The details item is shown when the sheet state's selection is not null. That check is made
 * while this builder runs and is passed on as a plain Boolean.
 */
package app.tag.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.TagCheckoutViewModel
import app.state.ZalreLorViewState
import kotlinx.coroutines.CoroutineScope

class TagOrderListBuilder(val topSpacing: Float, val bottomSpacing: Float, val items: List<*>, val callbacks: CoroutineScope, val listState: LazyListState, val tagOrderState: TagCheckoutViewModel, val sheetState: State<*>, val columnScope: ColumnScope, val selectedReason: MutableState<*>, val contentPadding: PaddingValues, val selectedState: MutableState<*>) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item(null, content = ParcelLongWriter.listHeader)
        scope.item(null, content = LazyRowContent(this.topSpacing, this.bottomSpacing, this.items, this.callbacks, this.listState, this.tagOrderState, this.sheetState))
        // The details section fades in and out depending on the current view state
        val visible = (this.sheetState.value as ZalreLorViewState).selection != null
        // The details transition uses the default fade in and fade out.
        val enter: EnterTransition = fadeIn()
        val exit: ExitTransition = fadeOut()
        // The final `this` is the item's LazyItemScope receiver, which is handed on to
        // AnimatedDetailsItem together with the shared states.
        scope.item(null) {
            AnimatedDetailsItem(columnScope, visible, enter, exit, topSpacing, bottomSpacing, items, tagOrderState, sheetState, selectedReason, contentPadding, selectedState, this)
        }
    }
}
