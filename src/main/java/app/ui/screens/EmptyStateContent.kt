/*
 * Provides three lazy-list item bodies and their stored composable lambdas from
 * ItemContentFactory. One is a bottom gap of the navigation-bar inset plus 20dp, passed through
 * ComposeShapeHelpers.spacerTraceActive. The other two are identical 8dp Spacers.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vehicle.selection.ItemContentFactory
import app.ui2.ComposeShapeHelpers

object EmptyStateContent {
    val bottomInsetLambda = composableLambdaInstance(-225140884, false, ItemContentFactory(11))
    val firstSpacerLambda = composableLambdaInstance(998237082, false, ItemContentFactory(9))
    val secondSpacerLambda = composableLambdaInstance(1183352323, false, ItemContentFactory(10))

    @Composable
    fun LazyItemScope.bottomInsetItem() {
        // This uses the same sum as the other bottom-inset items, for example a 48dp bar plus 20
        // gives 68.
        ComposeShapeHelpers.spacerTraceActive(
            (WindowInsets.navigationBars
                .asPaddingValues().calculateBottomPadding().value + 20.dp.value),
            Modifier, currentComposer, 6
        )
    }

    @Composable
    fun LazyItemScope.firstSpacerItem() {
        // These Spacers set width, not height, so they add horizontal room between items laid out
        // in a row.
        Spacer(Modifier.width(8.dp))
    }

    @Composable
    fun LazyItemScope.secondSpacerItem() {
        Spacer(Modifier.width(8.dp))
    }
}
