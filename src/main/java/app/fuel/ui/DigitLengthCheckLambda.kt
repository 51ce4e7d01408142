/*
 * Throws IllegalArgumentException if digits holds more than maxLength entries; kind 0 gives the
 * digit-field message, and any other kind gives the OTP message.
 */
package app.fuel.ui

class DigitLengthCheckLambda(
  val digits: List<*>,
  val maxLength: Int,
  val kind: Int
) {
  operator fun invoke() {
    if (digits.size > maxLength) {
      throw IllegalArgumentException(when (kind) {
        0 -> "Digit text value must not have more than digitLength: $maxLength characters"
        else -> "Otp text value must not have more than otpLength: $maxLength characters"
      })
    }
  }
}
