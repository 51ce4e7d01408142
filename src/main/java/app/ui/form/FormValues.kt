/*
 * Holds a form's registered fields and turns them into typed values. collectValues builds an
 * ordered id-to-value map, toAnswers filters that map down to non-null entries, and fillBundle
 * writes string values into an Android Bundle. parseValue converts raw strings into booleans,
 * numbers or ISO dates.
 */
package app.ui.form

import android.os.Bundle
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class FormValues() {
    val fields: MutableList<BaseFormField> = ArrayList<BaseFormField>()

    /**
     * Fields marked excluded are skipped. A typed String value or a non-raw text goes through
     * parseValue, other typed values are kept as they are, and raw-text fields keep their text
     * unchanged.
     */
    fun collectValues(): LinkedHashMap<String?, Any?> {
        val map = LinkedHashMap<String?, Any?>()
        for (it in fields) {
            if (it.isExcluded()) {
                continue
            }

            val value = it.getTypedValue()
            if (value != null) {
                if (value is String) {
                    map.put(it.id, parseValue(value))
                } else {
                    map.put(it.id, value)
                }
            } else if (!it.isRawText()) {
                map.put(it.id, parseValue(it.getText()))
            } else {
                map.put(it.id, it.getText())
            }
        }
        return map
    }

    /** The collected values as a request's answers map (field id to value; fields without an id or value are left out). */
    fun toAnswers(): Map<String, Any> {
        val answers = LinkedHashMap<String, Any>()
        // The result follows the iteration order of collectValues, which is the order the fields
        // were added.
        for ((id, value) in collectValues()) {
            if (id != null && value != null) answers[id] = value
        }
        return answers
    }

    fun fillBundle(bundle: Bundle): Bundle {
        for (it in fields) {
            if (it.isExcluded()) {
                continue
            }

            // A field with a null key is skipped. A null value becomes "", and an empty value
            // falls back to the field's text, or "" if that is null.
            val key: String? = it.getBundleKey()
            var value: String? = it.getBundleValue()
            if (value != null) {
                if (value.isEmpty()) {
                    value = it.getText()
                }
                value = if (value != null) value else ""
            } else {
                value = ""
            }
            if (key != null) {
                bundle.putString(key, value)
            }
        }

        return bundle
    }

    companion object {
        fun parseValue(inputString: String): Any {
            var inputString = inputString
            // For example, "true" becomes true and "007" becomes 7. "0123456789" becomes the Long
            // 123456789, while blank input is returned unchanged.
            if ((inputString == "false") || (inputString == "true")) {
                return inputString.toBoolean()
            } else if (!inputString.isBlank() && inputString.matches("^[0-9]{0,9}$".toRegex())) {
                return inputString.toInt()
            } else if (!inputString.isBlank() && inputString.matches("^[0-9]{10,}$".toRegex())) {
                // toLongOrNull gives null for more than 19 digits, so very long numbers stay
                // Strings.
                return inputString.toLongOrNull() ?: inputString
            } else if (!inputString.isBlank() && inputString.length == 10 && inputString.matches(
                    "(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[012])/(19|20)\\d\\d".toRegex()
                )
            ) {
                val inputFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                var date: Date? = null
                try {
                    date = inputFormat.parse(inputString)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                val outputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                // If parsing threw, date stays null and the original text is returned. Otherwise
                // "31/12/2020" becomes "2020-12-31".
                if (date != null) {
                    val formattedDate = outputFormat.format(date)
                    inputString = if (formattedDate != null) formattedDate else inputString
                }
            }

            return inputString
        }
    }
}
