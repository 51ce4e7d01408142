@file:JvmName("ListBottomSpacer")

package app.fuel.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * The last item of a screen's lazy list (LazyItemContentLambda): empty room as tall as the bottom
 * bar whose measured size (onSizeChanged, an IntSize) or height (a Dp) is held in [size], so the bar
 * laid over the list never covers the list's end. Before the bar is measured the room is empty.
 */
@Composable
fun bottomBarSpacerItem(size: MutableState<*>, scope: LazyItemScope) {
    val density = LocalDensity.current
    val height = when (val measured = size.value) {
        is IntSize -> with(density) { measured.height.toDp() }
        is Dp -> measured
        else -> 0.dp
    }
    Spacer(Modifier.fillMaxWidth().height(height))
}
