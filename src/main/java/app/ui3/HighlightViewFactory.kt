/*
 * Builds a new TextView per Context, applying the alignment, text size, typeface style and color
 * given at construction.
 */
package app.ui3

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign

class HighlightViewFactory(
    private val textAlign: TextAlign,
    private val size: Float,
    private val style: Int,
    private val color: Color,
) : Function1<Context, TextView> {
    override fun invoke(context: Context): TextView {
        // Only Center and End map directly; Start, Justify and any other alignment give
        // Gravity.START.
        val align = when (textAlign) {
            TextAlign.Center -> Gravity.CENTER
            TextAlign.End -> Gravity.END
            else -> Gravity.START
        }

        return TextView(context).apply {
            // The size is in sp, so it scales with the user's font setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setTypeface(this.typeface, style) // 0 - NORMAL, 1 - BOLD
            gravity = align
            setTextColor(color.toArgb())
        }
    }
}
