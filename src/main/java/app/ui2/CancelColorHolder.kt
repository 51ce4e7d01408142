package app.ui2

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * Colour of the cancel variants of the slide-to-confirm control: the palette red.
 */
object CancelColorHolder {
    @JvmStatic
    fun getCancelColor(): Color = AppColors.red
}
