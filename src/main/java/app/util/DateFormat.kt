package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows a date the form sends as "yyyy-MM-dd" the way the user reads it, "dd/MM/yyyy"
 * (2024-03-01 becomes 01/03/2024). Text in any other shape, an empty string included, is
 * returned unchanged.
 */
fun String.format(): String {
    if (!matches("\\d{4}-\\d{2}-\\d{2}".toRegex())) return this
    val input = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }
    return try {
        val date = input.parse(this) ?: return this
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
    } catch (e: ParseException) {
        this
    }
}
