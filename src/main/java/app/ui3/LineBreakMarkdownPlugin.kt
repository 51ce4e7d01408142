/*
 * Adds line-break handling to markdown: configure maps MarkdownBreakNode to LineBreakRenderer, and
 * convertLineBreaks rewrites every "\n" as "<br/>".
 */
package app.ui3

import app.ui2.MultiCallback
import markdown.MarkdownPluginBase
import nodes.MarkdownBreakNode

class LineBreakMarkdownPlugin : MarkdownPluginBase() {
    override fun configure(builder: MultiCallback) {
        builder.putHandler(MarkdownBreakNode::class.java, LineBreakRenderer())
    }

    override fun convertLineBreaks(markdown: String): String {
        return markdown.replace(Regex("\\n"), "<br/>")
    }
}
