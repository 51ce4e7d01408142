package br.com.jalravo.typeform

/**
 * A legal field: accept is true when the terms were accepted; raw returns it.
 */
class LegalAnswer(val accept: Boolean) : Answer() {
    override val raw: Any
        get() = accept
}
