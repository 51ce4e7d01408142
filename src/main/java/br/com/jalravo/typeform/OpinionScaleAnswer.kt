/*
 * Wraps an Int scale answer, exposed unchanged through raw as Any.
 */
package br.com.jalravo.typeform

class OpinionScaleAnswer(val scale: Int) : Answer() {
    override val raw: Any
        get() = scale
}
