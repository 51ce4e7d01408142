/*
 * Fills a LazyListScope with rows built from the given items. Kind 0 first adds two fixed header
 * items and then one row per element. Any other kind adds only the element rows, using a different
 * content-type accessor and row composable. A null list yields only the headers for kind 0 and
 * nothing otherwise. itemContent is handed to the row composable of either kind.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.fuel.ui.ListGetLambda
import booking.ui.BookingItemListContent
import booking.ui.ListItemAccessor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

class LazyListContentBuilder(val items: List<Any?>?, val kind: Int, val itemContent: ((Any?) -> Any?)?) : Function1<LazyListScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        if (this.kind == 0) {
            // The key and content type are both null, so these headers are placed by position
            // alone.
            scope.item(null, null, LazyListHeaders.headerItem)
            scope.item(null, null, LazyListHeaders.introItem)
            val items = this.items
            if (items != null) {
                val sizes = items.size
                val list = items
                val lambda = ListGetLambda(list, 22)
                val content = composableLambdaInstance(2039820996, true, BankDropdown(list, this.itemContent))
                // A null key lets the lazy list key each row by its index; the cast gives the
                // composable lambda the four-argument shape that items expects.
                scope.items(sizes, null, lambda, content as Function4<LazyItemScope, Int, Composer, Int, Unit>)
            }
        } else {
            val items = this.items
            if (items != null) {
                val sizes = items.size
                val list = items
                val lambda = ListItemAccessor(list, 5)
                // The list is passed twice to BookingItemListContent, once for each of its two
                // list parameters.
                val content = composableLambdaInstance(2039820996, true, BookingItemListContent(list, list, this.itemContent))
                scope.items(sizes, null, lambda, content as Function4<LazyItemScope, Int, Composer, Int, Unit>)
            }
        }
    }
}
