/*
 * Gives Field a plainTitle: successive regex passes strip emphasis markers and link syntax from
 * title, and a null title gives null.
 */
package br.com.jalravo.typeform

val Field.plainTitle: String? get() {
    if (title != null) {
        var t = title!!
        // Combined markers such as _*word*_ go first so that the single-marker passes do not leave
        // stray characters.
        t = "(_\\*|\\*_)(.+?)(\\*_|_\\*)".toRegex().replace(t, "$2")
        t = "(\\*)(.+?)(\\1)".toRegex().replace(t, "$2")
        t = "(_)(.+?)(\\1)".toRegex().replace(t, "$2")
        // Reduces [text](target) to text.
        t = "\\[([^\\]]+)\\]\\([^\\r\\n\\t\\f\\v\\) ]+\\)".toRegex().replace(t, "$1")
        t = "\\(([^\\n\\t\\f\\v\\) ]+)\\)".toRegex().replace(t, "$1")
        return t
    }
    return null
}
