package app.ui3

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.compose.ui.graphics.Color
import app.compose.clickable.ColorUtils
import br.com.dormerix.zonaazul.utils.HighlightStyle

/**
 * Swaps `<highlight>` markers for font tags in the colour of the given highlight style, the way
 * the highlight styles colour text elsewhere: brand blue, brand green, or the plain text colour
 * for HIGHLIGHT. Without a style the markers are left for Html to drop.
 */
internal fun highlightHtml(html: String, highlightStyle: String?, textColor: Color): String {
    val color = when (highlightStyle) {
        HighlightStyle.HIGHLIGHT_BRAND.value -> "#09B6F3"
        HighlightStyle.HIGHLIGHT_BRAND_SECONDARY.value -> "#7ECE4E"
        HighlightStyle.HIGHLIGHT.value -> ColorUtils.toHex(textColor)
        else -> return html
    }
    return html.replace("<highlight>", "<font color='$color'>").replace("</highlight>", "</font>")
}

/**
 * Colours each link of the parsed HTML by the class its anchor carries in the source (see
 * HtmlText's linkClass): "success" links take successColor, "danger" or "error" links
 * dangerColor, and "stop" links stopColor. Links without a class keep the TextView's link colour.
 */
internal fun parseHtmlText(
    source: String,
    html: Spanned,
    stopColor: Int,
    successColor: Int,
    dangerColor: Int,
): CharSequence {
    val result: Spannable = SpannableStringBuilder(html)
    val anchorClass = Regex("<a\\s+class=\"([^\"]*)\"\\s+href=\"([^\"]*)\"")
    val classByUrl = anchorClass.findAll(source).associate { it.groupValues[2] to it.groupValues[1].lowercase() }
    for (span in result.getSpans(0, result.length, URLSpan::class.java)) {
        val linkClass = classByUrl[span.url] ?: continue
        val color = when {
            linkClass.contains("success") -> successColor
            linkClass.contains("danger") || linkClass.contains("error") -> dangerColor
            linkClass.contains("stop") -> stopColor
            else -> continue
        }
        result.setSpan(
            ForegroundColorSpan(color),
            result.getSpanStart(span),
            result.getSpanEnd(span),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return result
}
