/*
 * Wraps a phone number string and returns it unchanged as raw.
 */
package br.com.jalravo.typeform

class PhoneNumberAnswer(val phoneNumber: String) : Answer() {
    override val raw: Any
        get() = phoneNumber
}
