/*
 * Builds an Android TextView from Compose-style text settings; as a function from Context to
 * TextView, it can serve as a view factory. invoke first merges the explicit color, size and
 * alignment over the base TextStyle. It then copies the resulting color and size, plus link color,
 * max lines, an optional id, an optional click listener, the alignment and an optional font, onto
 * a new view.
 */
package app.ui3

import android.content.Context
import android.widget.TextView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import app.ui2.ViewClickHandler

import androidx.core.content.res.ResourcesCompat

class PreviewUpdateScope(
    private val textColor: Color,
    private val defaultColor: Color,
    private val linkColor: Color,
    private val fontSize: TextUnit,
    private val textAlign: TextAlign,
    private val maxLines: Int,
    private val fontResId: Int?,
    private val textStyle: TextStyle,
    private val viewId: Int?,
    private val onClick: (() -> Unit)?,
) : Function1<Context, TextView> {
    override fun invoke(ctx: Context): TextView {
        val baseStyle = this.textStyle

        // Color falls back in order: the explicit textColor, then the style's color, then
        // defaultColor. defaultColor is used only when both earlier ones are Unspecified.
        val fontColor = if (textColor != Color.Unspecified) textColor else baseStyle.color
        // The merged style's set fields override baseStyle, so fontSize and textAlign from the
        // constructor win over the base values.
        val textStyle = baseStyle.merge(
            TextStyle(
                color = if (fontColor != Color.Unspecified) fontColor else this.defaultColor,
                fontSize = fontSize,
                textAlign = textAlign,
            )
        )

        val view = TextView(ctx)
        // A listener is attached only when onClick is non-null; otherwise the view has no click
        // handler.
        onClick?.let { view.setOnClickListener(ViewClickHandler(it, 11)) }
        view.setTextColor(textStyle.color.toArgb())
        view.setLinkTextColor(linkColor.toArgb())
        view.maxLines = maxLines
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the Compose sp value carries over unchanged.
        view.setTextSize(2, textStyle.fontSize.value)
        // Without a viewId the view keeps its default id, View.NO_ID.
        viewId?.let { view.id = it }

        // View.TEXT_ALIGNMENT_TEXT_START (2), TEXT_ALIGNMENT_TEXT_END (3), TEXT_ALIGNMENT_CENTER (4)
        val alignment = when (textAlign) {
            TextAlign.Left -> 2
            TextAlign.Start -> 2
            TextAlign.Right -> 3
            TextAlign.End -> 3
            TextAlign.Center -> 4
            else -> 2
        }
        view.textAlignment = alignment
        // The font is loaded from resources only when fontResId is given; otherwise the TextView
        // keeps its default typeface.
        fontResId?.let { view.typeface = ResourcesCompat.getFont(ctx, it) }
        return view
    }
}
