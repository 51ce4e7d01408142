/*
 * Supplies two lazy-list item bodies that pass a raw dp number to
 * ComposeShapeHelpers.spacerTraceActive, with the current composer and a fixed flag of 6: a fixed
 * 20dp, and the navigation-bar bottom inset plus 20dp. It also keeps two stored composable lambdas
 * built from ItemContentFactory.
 */
package app.ui.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vehicle.selection.ItemContentFactory
import app.ui2.ComposeShapeHelpers

object AssistanceSection {
    val spacerLambda = composableLambdaInstance(204961066, false, ItemContentFactory(5))
    val bottomInsetLambda = composableLambdaInstance(-838699439, false, ItemContentFactory(6))

    @Composable
    fun LazyItemScope.spacerItem() {
        ComposeShapeHelpers.spacerTraceActive(20.dp.value, Modifier, currentComposer, 6)
    }

    @Composable
    fun LazyItemScope.bottomInsetItem() {
        // The value is the bar's bottom padding in dp plus 20, so a 48dp bar gives 68 and a screen
        // with no bar gives 20.
        ComposeShapeHelpers.spacerTraceActive(
            (WindowInsets.navigationBars
                .asPaddingValues().calculateBottomPadding().value + 20.dp.value),
            Modifier, currentComposer, 6
        )
    }
}
