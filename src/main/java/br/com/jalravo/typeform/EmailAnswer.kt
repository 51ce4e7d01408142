/*
 * Answer whose raw value is the email string exactly as given.
 */
package br.com.jalravo.typeform

internal class EmailAnswer (
    val email: String)
    : Answer() {
    override val raw: Any
        get() = email
}
