package br.com.jalravo.typeform

/**
 * A rating field: value is the number of stars chosen; raw returns it.
 */
class RatingAnswer(val value: Int) : Answer() {
    override val raw: Any
        get() = value
}
