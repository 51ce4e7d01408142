/*
 * Builds a lazy list of four items in fixed order: a sections header, a row content, a footer
 * built from the items, view model and sheet state, and a footer lambda that takes the content
 * padding and selected state. It adds no animated details item and reads no sheet value itself.
 */
package app.tag.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.TagCheckoutViewModel
import app.vehicle.selection.FooterContent
import kotlinx.coroutines.CoroutineScope

class TagOrderSectionsBuilder(val topSpacing: Float, val items: List<*>, val callbacks: CoroutineScope, val listState: LazyListState, val tagOrderState: TagCheckoutViewModel, val bottomSpacing: Float, val sheetState: State<*>, val contentPadding: PaddingValues, val selectedState: MutableState<*>) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item(null, content = ParcelLongWriter.sectionsHeader)
        scope.item(null, content = LazyRowContent(this.topSpacing, this.items, this.callbacks, this.listState, this.tagOrderState, this.bottomSpacing, this.sheetState))
        // The same items list and sheet state feed both the row content above and this footer.
        scope.item(null, content = FooterContent(this.topSpacing, this.items, this.tagOrderState, this.sheetState, 3))
        scope.item(null, content = FooterContentLambda(this.contentPadding, this.selectedState, 0))
    }
}
