package cj

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Builds the Markdown renderer that MarkdownText sets its TextView's text with.
 */
object ContextFactory {
    fun createMarkdownRenderer(context: Context): MarkdownRenderer = MarkdownRenderer(context.applicationContext)
}

/**
 * Renders the Markdown that the app's texts use: **bold**, *italic* or _italic_, `code`,
 * [links](url), and line breaks, which stay breaks (as LineBreakMarkdownPlugin does).
 */
class MarkdownRenderer(val context: Context) {
    fun toHtml(markdown: String): String {
        var html = markdown
            .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        html = html.replace(Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)"), "<a href=\"$2\">$1</a>")
        html = html.replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")
        html = html.replace(Regex("__(.+?)__"), "<b>$1</b>")
        html = html.replace(Regex("(?<![*\\w])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![*\\w])"), "<i>$1</i>")
        html = html.replace(Regex("(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)"), "<i>$1</i>")
        html = html.replace(Regex("`([^`]+)`"), "<tt>$1</tt>")
        return html.replace(Regex("\\n"), "<br/>")
    }

    fun setMarkdown(textView: TextView, markdown: String) {
        val html = toHtml(markdown)
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
