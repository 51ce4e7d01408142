package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Inset helpers for spacers that keep content clear of the system bars.
 */
object SpacerUtil {
    /** The navigation bar's bottom inset, as padding. */
    @Composable
    fun navigationBarBottomPadding(insets: WindowInsets.Companion): Dp =
        insets.navigationBars.asPaddingValues().calculateBottomPadding()
}
