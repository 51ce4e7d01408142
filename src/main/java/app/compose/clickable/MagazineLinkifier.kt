/*
 * Turns each linked phrase in a text into an HTML anchor, one MagazineLink at a time, with each
 * pass working on the text the earlier passes produced.
 */
package app.compose.clickable

import br.com.dormerix.zonaazul.model.MagazineLink

fun linkifyMagazineLinks(text: String, links: List<MagazineLink>?): String {
    var finalText = text
    if (!links.isNullOrEmpty()) {
        // Shortest link text first, with null text ordered before all; a later, longer text whose
        // match overlaps an anchor already inserted is skipped, so "bus" gets linked and "bus
        // stop" then does not.
        links.sortedBy { it.text?.length ?: -1 }.forEach { link ->
            val linkType = link.link?.type
            val href = if (linkType == MagazineLink.Type.EXTERNAL.value) {
                link.link?.url
            } else {
                link.link?.slug
            }

            val linkText = link.text
            if (linkText?.isNotEmpty() == true) {
                val escapedText = Regex.escape(linkText)
                // Word boundaries stop a match inside a longer word, so "car" does not match in
                // "cart".
                val quotedLinkText = "\\b$escapedText\\b"
                val regex = quotedLinkText.toRegex()
                // Replace from the last match so earlier indices stay valid
                val anchors = Regex("(?s)<a href='.*?'>.*?</a>").findAll(finalText).map { it.range }.toList()
                val matches = regex.findAll(finalText)
                    .filter { m -> anchors.none { m.range.first <= it.last && m.range.last >= it.first } }
                    .toList().reversed()
                // The href holds the link type and the target joined by '|', and the anchor text
                // is linkText itself.
                val url = "<a href='$linkType|$href'>$linkText</a>"
                matches.forEach {
                    finalText = finalText.substring(0, it.range.first) + url +
                            finalText.substring(it.range.last + 1)
                }
            }
        }
    }
    return finalText
}
