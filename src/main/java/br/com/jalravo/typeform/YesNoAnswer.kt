package br.com.jalravo.typeform

/**
 * A yes/no field: true for yes; raw returns the boolean.
 */
class YesNoAnswer(val value: Boolean) : Answer() {
    override val raw: Any
        get() = value
}
