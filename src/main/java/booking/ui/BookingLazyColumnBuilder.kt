/*
 * Builds one of two lazy-list layouts, chosen by constructor: passing the title first selects kind
 * 0, and passing the item list first selects kind 1; only the private constructor sets kind.
 */
package booking.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.fuel.ui.LazyItemRenderer
import app.ui3.ItemsContent
import app.ui3.LoadingSlideContent

class BookingLazyColumnBuilder private constructor(
    private val kind: Int,
    private val title: String?,
    private val items: List<Any?>?,
    private val onClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    constructor(title: String?, items: List<Any?>?, onClick: (Any?) -> Unit) : this(0, title, items, onClick)

    constructor(items: List<Any?>?, title: String?, onClick: (Any?) -> Unit) : this(1, title, items, onClick)

    override fun invoke(p1: LazyListScope) {
        when(kind){
            0 -> {
                val scope = p1
                // Kind 0 adds a title row only when a title exists, then always adds a single row
                // that receives the whole list, even when the list is null.
                if (title != null) {
                    scope.item(content = composableLambdaInstance(-413470688, true, LazyItemRenderer(title, 18)))
                }
                scope.item(content = composableLambdaInstance(-1520399040, true, LazyItemContentAdapter(
                   items
                    , 1, onClick)))
            }
            else -> {
                val scope = p1
                // Kind 1 always adds this leading row, even for a null title, and adds one row per
                // element only when items is non-null.
                scope.item(content = composableLambdaInstance(901893475, true, LoadingSlideContent(title, 0)))
                if (items != null) {
                    scope.items(
                        items.size,
                        key = null,
                        contentType = ListItemAccessor(items, 24),
                        itemContent = composableLambdaInstance(2039820996, true, ItemsContent(items, onClick))
                    )
                }

            }
        }
    }
}
