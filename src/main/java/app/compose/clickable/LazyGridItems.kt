/*
 * Extensions that add a single item spanning the full width of a lazy grid or a lazy staggered
 * grid.
 */
package app.compose.clickable

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable

fun LazyGridScope.addItem(
    content: @Composable LazyGridItemScope.() -> Unit,
) {
    // spans the whole row
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

/**
 * A null key, the default, leaves the item keyed by its position, and FullLine makes it take every
 * lane of the staggered grid.
 */
fun LazyStaggeredGridScope.addFullLineItem(
    key: String? = null,
    content: @Composable LazyStaggeredGridItemScope.() -> Unit,
) {
    item(key = key, span = StaggeredGridItemSpan.FullLine, content = content)
}
