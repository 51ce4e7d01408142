package br.com.jalravo.typeform.validator

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Accepts only real calendar dates written as yyyy-MM-dd (the form's answer format).
 */
object DateValidator {
    fun validate(date: String): Boolean {
        if (!Regex("\\d{4}-\\d{2}-\\d{2}").matches(date)) return false
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.isLenient = false
        return try {
            format.parse(date) != null
        } catch (e: ParseException) {
            false
        }
    }
}
