package br.com.jalravo.typeform.validator

/**
 * An optional leading "+", then digits with spaces, dots, dashes or parentheses between them;
 * 8 to 15 digits in all (the E.164 limit).
 */
object PhoneNumberValidator {
    private val pattern = Regex("^\\+?[0-9 ().\\-]+$")

    fun validate(phoneNumber: String): Boolean {
        val text = phoneNumber.trim()
        if (!pattern.matches(text)) return false
        val digits = text.count { it.isDigit() }
        return digits in 8..15
    }
}
