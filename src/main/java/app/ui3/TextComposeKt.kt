/*
 * Renders strings in three ways: HTML through a wrapped TextView, inline <highlight> tags through
 * an AnnotatedString, and Markdown through a renderer that is remembered. The two AndroidView
 * components set appearance in factory, which runs only when the view is created, and set content
 * in update, which runs again on each recomposition. A change to the text is therefore re-applied,
 * while appearance arguments keep the values from creation. TextMixedStyle builds all its styling
 * into spans and hands the result to a plain Text.
 */
package app.ui3

import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import cj.ContextFactory
import app.theme.AppTheme

/**
 * 基于 HTML 的文本展示组件，内部使用 AndroidView 包装 TextView。
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 18.sp,
    fontStyle: Int = 0,
    maxLines: Int = 100,
    color: Color = AppTheme.colors.stateD,
    linkClass: String? = null,
    highlightStyle: String? = null,
    highlightColor: Color = AppTheme.colors.stateD,
    minLines: Int = 1,
    letterSpacing: Float = 0f,
    onUrlClick: ((URLSpan) -> Unit)? = null,
) {
    // Theme colors are read here, during composition, and are passed to parseHtmlText as ARGB ints
    // inside update.
    val stopColor = AppTheme.colors.stateD
    val successColor = AppTheme.colors.stateT
    val dangerColor = AppTheme.colors.stateJ
    AndroidView(
        factory = { context ->
            val gravity = if (textAlign == TextAlign.Center) {
                // Only Center and End get their own gravity; Start, Left, Right, Justify and every
                // other value fall through to START.
                Gravity.CENTER
            } else if (textAlign == TextAlign.End) {
                Gravity.END
            } else {
                Gravity.START
            }
            val view = TextView(context)
            view.gravity = gravity
            view.setTextColor(color.toArgb())
            view.minLines = minLines
            view.maxLines = maxLines
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            // 按 sp 设置行高的接口仅在 API 34 及以上可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // On older devices lineHeight is ignored and the TextView keeps its default line
                // spacing.
                view.setLineHeight(TypedValue.COMPLEX_UNIT_SP, lineHeight.value)
            }
            // fontStyle 为 Typeface 样式（如 Typeface.BOLD）
            view.setTypeface(view.typeface, fontStyle)
            view.letterSpacing = letterSpacing
            view
        },
        modifier = modifier,
        update = { textView ->
            val text = text.run {
                // This is a plain string replace, so only anchors written exactly as "<a href" get
                // the class, e.g. <a href="x"> becomes <a class="btn" href="x"> for linkClass
                // "btn". The modified text is also what parseHtmlText receives as its first
                // argument.
                if (linkClass != null) replace("<a href", "<a class=\"$linkClass\" href")
                else this
            }
            val processedText = highlightHtml(text, highlightStyle, highlightColor).replace(oldValue = "<code", newValue = "<pre><code")
                .replace(oldValue = "</code>", newValue = "</code></pre>")

            val htmlString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // processedText has every "<code" prefixed with "<pre>" and every "</code>"
                // followed by "</pre>", so inline code renders as a preformatted block. Compact
                // mode separates block elements with a single line break.
                Html.fromHtml(processedText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                // Before API 24 the flag-less overload is the only one available.
                @Suppress("DEPRECATION")
                Html.fromHtml(processedText)
            }

            val spannable = parseHtmlText(
                text,
                htmlString,
                stopColor.toArgb(),
                successColor.toArgb(),
                dangerColor.toArgb()
            )
            textView.setText(spannable, TextView.BufferType.SPANNABLE)

            if (onUrlClick != null && spannable is Spannable) {
                // Link handling is enabled only when the parsed text actually holds URLSpans, so
                // plain text keeps no movement method. Link taps go to onUrlClick.
                val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Setting null when there are no URLSpans also clears a movement method left over
                // from an earlier update of the same view.
                textView.movementMethod = if (spans.isNotEmpty()) UrlClickMovementMethod(onUrlClick) else null
            } else if (spannable is Spannable && spannable.getSpans(0, spannable.length, ClickableSpan::class.java).isNotEmpty()) {
                // Only a text with links takes the touches: otherwise the tap reaches the caller's
                // clickable modifier (e.g. "Excluir veículo").
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    )
}

/**
 * 混合样式（高亮）展示组件
 */
@Composable
fun TextMixedStyle(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    fontSize: TextUnit = 12.sp,
    highlightFontSize: TextUnit = 12.sp,
    fontStyle: FontStyle = FontStyle.Normal,
    fontWeight: FontWeight = FontWeight.Normal,
    highlightFontStyle: FontStyle = FontStyle.Normal,
    highlightFontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 100,
    fontColor: Color = AppTheme.colors.stateD,
    highlightFontColor: Color = AppTheme.colors.stateD,
    letterSpacing: TextUnit = 0.02.sp,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // The lazy group keeps separate tags apart:
    // "a<highlight>b</highlight>c<highlight>d</highlight>" yields "b" and "d", not one span.
    // Because "." does not match a line break, a highlight that spans lines is not matched and its
    // tags stay in the text.
    val regex = "<highlight>(.*?)</highlight>".toRegex()

    val annotatedString = buildAnnotatedString {
        // Start of the part of text not yet appended.
        var lastIndex = 0
        regex.findAll(text).forEach { matchResult ->
            val range = matchResult.range
            // This is the text between the previous match and this one; it is empty when two
            // highlights are adjacent or the text begins with a tag.
            val plainText = text.substring(lastIndex, range.first)
            withStyle(
                SpanStyle(
                    color = fontColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                )
            ) {
                append(plainText)
            }
            // Only the inner group is appended, so the tags themselves never reach the output.
            val highlightedText = matchResult.groupValues[1]
            withStyle(
                SpanStyle(
                    color = highlightFontColor,
                    fontSize = highlightFontSize,
                    fontWeight = highlightFontWeight,
                    fontStyle = highlightFontStyle,
                )
            ) {
                append(highlightedText)
            }
            // range.last is inclusive, hence +1. For "ab<highlight>c</highlight>" the match is
            // 2..25, so lastIndex becomes 26, which equals the length, and no tail is added.
            lastIndex = range.last + 1
        }
        // With no matches at all, lastIndex is still 0 and the whole text is appended here in the
        // base style.
        if (lastIndex < text.length) {
            withStyle(
                SpanStyle(
                    color = fontColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                )
            ) {
                append(text.substring(lastIndex))
            }
        }
    }

    // Size, weight, style and color come only from the spans, so Text is given just the layout
    // settings.
    Text(
        text = annotatedString,
        modifier = modifier,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * 渲染 Markdown 文本内容
 * 内部使用 AndroidView 包装 TextView，通过 Markdown 渲染器进行渲染
 *
 * @param markdown 要渲染的 Markdown 文本
 * @param modifier 修饰符
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    fontResource: Int? = null,
    style: TextStyle = LocalTextStyle.current,
    textAppearance: Int? = null,
    onClick: (() -> Unit)? = null,
    isTextSelectable: Boolean = false,
) {
    // CompositionLocals cannot be read inside the non-composable factory, so the fallback color,
    // with the content alpha applied, is captured here.
    val defaultColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)

    val context = LocalContext.current
    // remember has no keys, so the renderer is built once and reused across recompositions.
    val markwon = remember { ContextFactory.createMarkdownRenderer(context) }
    // textAppearance is applied first so the explicit color, link color, size and font set after
    // it override it.
    AndroidView(
        factory = { viewContext ->
            val textView = TextView(viewContext)
            textAppearance?.let { TextViewCompat.setTextAppearance(textView, it) }
            // 未指定颜色时依次回退到 style 颜色和当前内容颜色
            val textColor = if (color != Color.Unspecified) {
                color
            } else if (style.color != Color.Unspecified) {
                style.color
            } else {
                defaultColor
            }
            textView.setTextColor(textColor.toArgb())
            if (linkColor != Color.Unspecified) {
                // When no link color is given, the link color comes from textAppearance or the
                // theme.
                textView.setLinkTextColor(linkColor.toArgb())
            }
            val textSize = if (fontSize != TextUnit.Unspecified) fontSize else style.fontSize
            if (textSize != TextUnit.Unspecified) {
                // If both fontSize and style.fontSize are Unspecified, the size from
                // textAppearance or the TextView default is kept.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.value)
            }
            textView.gravity = if (textAlign == TextAlign.Center) {
                Gravity.CENTER
            } else if (textAlign == TextAlign.End) {
                Gravity.END
            } else {
                Gravity.START
            }
            textView.maxLines = maxLines
            fontResource?.let { textView.typeface = ResourcesCompat.getFont(viewContext, it) }
            onClick?.let { click -> textView.setOnClickListener { click() } }
            textView
        },
        modifier = modifier,
        update = { textView ->
            markwon.setMarkdown(textView, markdown)
            textView.setTextIsSelectable(isTextSelectable)
        },
    )
}

// 预览
@Composable
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO) @Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
fun TextComposePreview() = MaterialTheme {
    // With the defaults, the highlight color, size and weight match the base text, so the
    // highlighted word looks the same as the rest.
    TextMixedStyle(text = "Text with <highlight>highlight</highlight>")
}
