package br.com.jalravo.typeform

/**
 * Short or long free text, kept as typed; raw returns it unchanged.
 */
class TextAnswer(val text: String) : Answer() {
    override val raw: Any
        get() = text
}
