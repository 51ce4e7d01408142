/*
 * Singleton Answer whose raw value is always 0.
 */
package br.com.jalravo.typeform

internal object StatementAnswer : Answer() {
    override val raw: Any
        get() = 0
}
