package br.com.jalravo.typeform.validator

/**
 * A local part, one "@" and a domain with at least one dot; no spaces.
 */
object EmailValidator {
    private val pattern = Regex("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$")

    fun validate(email: String): Boolean = pattern.matches(email.trim())
}
