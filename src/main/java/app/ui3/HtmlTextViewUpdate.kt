/*
 * Fills a TextView with HTML text, coloring its highlight markup by the highlightColor key, along
 * one of three paths. With a link callback, it sets the link color, builds the HTML through
 * HighlightTextFormatter and installs a movement method that sends URL taps to the callback.
 * Without one, a known key picks a color for HighlightHtmlFormatter or an inline tag swap.
 * Anything else is parsed as plain legacy HTML. Each call sets the text again, so it can run on
 * every update.
 */
package app.ui3

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.compose.clickable.ColorUtils
import app.text.HighlightHtmlFormatter
import app.theme.AppColors
import br.com.dormerix.zonaazul.utils.HighlightFontTag
import br.com.dormerix.zonaazul.utils.HighlightStyle
import br.com.dormerix.zonaazul.utils.HighlightTextFormatter

class HtmlTextViewUpdate(
    private val urlClick: ((URLSpan) -> Unit)?,
    private val highlightColor: String?,
    private val primaryColor: Color,
    private val successColor: Color,
    private val textColor: Color,
    private val textVal: String
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {

        // The link color and the in-text highlight color are chosen separately. The first chain
        // matches raw key strings, and the second matches HighlightStyle values.
        if (urlClick != null) {
            if (highlightColor == "HIGHLIGHT_BRAND") {
                textView.setLinkTextColor(ColorStateList.valueOf(AppColors.brand.toArgb()))
            } else if (highlightColor == "HIGHLIGHT_BRAND_SECONDARY") {
                textView.setLinkTextColor(ColorStateList.valueOf(AppColors.brandSecondary.toArgb()))
            } else if (highlightColor == "HIGHLIGHT_PRIMARY") {
                textView.setLinkTextColor(ColorStateList.valueOf(primaryColor.toArgb()))
            } else if (highlightColor == "HIGHLIGHT_SUCCESS") {
                textView.setLinkTextColor(ColorStateList.valueOf(successColor.toArgb()))
            } else if (highlightColor == "HIGHLIGHT_SUCCESS_LIGHT") {
                textView.setLinkTextColor(ColorStateList.valueOf(AppColors.successLight.toArgb()))
            } else if (highlightColor == "HIGHLIGHT_ERROR") {
                textView.setLinkTextColor(ColorStateList.valueOf(textColor.toArgb()))
            } else {
                // An unknown or null key gives links the view's current text colors, so they match
                // the body text.
                textView.setLinkTextColor(textView.textColors)
            }

            val context = textView.context
            // An empty textVal sets the text to null and skips both the formatter and the HTML
            // parse.
            val spanned: Spanned? = if (textVal.isEmpty()) {
                null
            } else {
                val html: String = if (highlightColor == HighlightStyle.HIGHLIGHT_BRAND.value) {
                    HighlightTextFormatter.replaceHighlights(textVal, HighlightFontTag("#09B6F3", 1))
                } else if (highlightColor == HighlightStyle.HIGHLIGHT_BRAND_SECONDARY.value) {
                    HighlightTextFormatter.replaceHighlights(textVal, HighlightFontTag("#7ECE4E", 1))
                } else if (highlightColor == HighlightStyle.HIGHLIGHT.value) {
                    HighlightTextFormatter.replaceHighlights(textVal, HighlightFontTag("#27262C", 0))
                } else {
                    // Dark text by default, white in night mode
                    val color = if (Build.VERSION.SDK_INT > 28 &&
                        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    ) "#FFFFFF" else "#27262C"
                    // The night check needs SDK_INT above 28. On API 28 or lower the daytime value
                    // is used whatever the UI mode.
                    HighlightTextFormatter.replaceHighlights(textVal, HighlightFontTag(color, 0))
                }
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            }
            textView.text = spanned
            // UrlClickMovementMethod sends taps on URLSpans to urlClick and drops repeats that
            // come within its click interval.
            textView.movementMethod = UrlClickMovementMethod(urlClick)
        } else if (highlightColor != null) {
            // Keys other than the five handled here fall to the plain parse, so no highlight color
            // is applied.
            when (highlightColor) {
                "HIGHLIGHT_BRAND_SECONDARY" -> textView.text = HighlightHtmlFormatter.format(textVal, "#7ECE4E")
                "HIGHLIGHT_BRAND" -> textView.text = HighlightHtmlFormatter.format(textVal, "#09B6F3")
                "HIGHLIGHT_ERROR" -> textView.text = HighlightHtmlFormatter.format(textVal, ColorUtils.toHex(textColor))
                "HIGHLIGHT_SUCCESS" -> textView.text = HighlightHtmlFormatter.format(textVal, ColorUtils.toHex(successColor))
                "HIGHLIGHT" -> {
                    val context = textView.context
                    val color = if (Build.VERSION.SDK_INT > 28 &&
                        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    ) "#FFFFFF" else "#27262C"
                    // Only the exact lowercase tags are replaced. For example, "a
                    // <highlight>b</highlight>" becomes "a <font color='#27262C'>b</font>" in day
                    // mode.
                    val html = if (textVal.contains("<highlight>")) {
                        textVal.replace("<highlight>", "<font color='$color'>", false)
                            .replace("</highlight>", "</font>", false)
                    } else {
                        textVal
                    }
                    textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                }
                else -> textView.text = Html.fromHtml(textVal, Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            // With neither a link callback nor a highlight key, the text is parsed as HTML
            // unchanged.
            textView.text = Html.fromHtml(textVal, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
