package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps [editText] formatted as a Brazilian currency amount while the user types: the digits are
 * read as cents, so typing 1, 2, 3, 4, 5 shows "1,23" after three digits and "123,45" after five,
 * with "." grouping thousands. [prefix] (for example "R$ "), when given, is put before the amount.
 * A field with no digits is left empty.
 */
class CurrencyMaskWatcher(
    private val editText: EditText,
    private val prefix: String?
) : TextWatcher {

    private val format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))

    // Set while this watcher rewrites the text, so its own change is not formatted again.
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        // Leading zeros carry no value; at most 15 digits are kept so the amount stays exact.
        val digits = s.filter { it.isDigit() }.toString().trimStart('0').take(15)
        val formatted = if (digits.isEmpty()) {
            ""
        } else {
            (prefix ?: "") + format.format(BigDecimal(digits).movePointLeft(2))
        }
        if (formatted == s.toString()) return
        updating = true
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        updating = false
    }
}
