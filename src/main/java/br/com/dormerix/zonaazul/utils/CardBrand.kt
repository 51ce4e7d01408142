package br.com.dormerix.zonaazul.utils

/**
 * Card brand told from the leading digits of a card number (spaces are ignored). The payment form
 * uses it to pick the security-code length: American Express has 4 digits, the others 3.
 */
enum class CardBrand {
    AMERICAN_EXPRESS,
    VISA,
    MASTERCARD,
    DINERS,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromNumber(number: CharSequence?): CardBrand {
            val digits = number?.filter { it.isDigit() }?.toString() ?: return UNKNOWN
            if (digits.isEmpty()) return UNKNOWN
            val two = digits.take(2).toIntOrNull() ?: 0
            val four = digits.take(4).toIntOrNull() ?: 0
            return when {
                two == 34 || two == 37 -> AMERICAN_EXPRESS
                two == 36 || two == 38 || digits.take(3).toIntOrNull() in 300..305 -> DINERS
                digits.startsWith("4") -> VISA
                two in 51..55 || (digits.length >= 4 && four in 2221..2720) -> MASTERCARD
                else -> UNKNOWN
            }
        }
    }
}
