package br.com.jalravo.typeform

/**
 * What Typeform.initialize returns; redirectUrl is the fallback page to open when status is
 * REDIRECT.
 */
data class InitializationResult(
    val status: InitializationResultStatus,
    val redirectUrl: String?
)
