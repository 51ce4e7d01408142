/*
 * Routes typed text into one CreditCardField state chosen by kind: 0 sets the cardholder name, 1
 * sets the card number, and any other value sets the expiry.
 */
package app.ui.form

class FormFieldUpdater(private val form: CreditCardField, private val kind: Int) : (String) -> Unit {
  override fun invoke(text: String) {
    when (kind) {

      0 -> form.cardholderName.value = text

      1 -> {
        form.cardNumber.value = text
        // The first option whose regex matches sets the brand image; options without a regex are
        // skipped, and no match sets null.
        form.brandImageUrl.value = form.renderedOptions.firstOrNull {
          Regex(it.regex ?: return@firstOrNull false).containsMatchIn(text)
        }?.imageUrl
      }

      // Inserts a slash after the first two characters
      else -> form.expiry.value = when {
        text.isEmpty() -> ""
        text.length > 2 -> text.substring(0, 2) + "/" + text.substring(2)
        else -> text
      }
    }
  }
}
