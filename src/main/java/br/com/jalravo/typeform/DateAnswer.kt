/*
 * Answer whose raw value is the date string exactly as given.
 */
package br.com.jalravo.typeform

internal class DateAnswer (
    val date: String)
    : Answer() {
    override val raw: Any
        get() = date
}
