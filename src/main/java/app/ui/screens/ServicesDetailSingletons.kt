/*
 * Two lazy-item extensions that both call ComposeShapeHelpers.spacerTraceActive with the current
 * composer, passing either a fixed 20f or 20f plus the navigation bar's bottom inset.
 */
package app.ui.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui2.ComposeShapeHelpers

object ServicesDetailSingletons {

    @Composable
    fun LazyItemScope.spacerItem() {
        ComposeShapeHelpers.spacerTraceActive(20f, Modifier, currentComposer, 6)
    }

    @Composable
    fun LazyItemScope.bottomInsetItem() {
        // The inset is read in dp, so a 48dp navigation bar passes 68f.
        ComposeShapeHelpers.spacerTraceActive(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value + 20f, Modifier, currentComposer, 6)
    }
}
