/*
 * Tells whether the form loaded, redirects to fallback, or failed.
 */
package br.com.jalravo.typeform

/**
 * Outcome of Typeform.initialize.
 */
enum class InitializationResultStatus {
    SUCCESS,
    REDIRECT,
    NOT_FOUND,
    UNKNOWN_ERROR
}
