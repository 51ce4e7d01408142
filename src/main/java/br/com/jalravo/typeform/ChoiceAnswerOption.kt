/*
 * Models a choice option whose value is its ref, else its string, else empty text.
 */
package br.com.jalravo.typeform

class ChoiceAnswerOption(val ref: String?, val string: String?, val externalRef: String?) {
    val value: String
        get() {
            return ref ?: (string ?: "")
        }
}
