package br.com.jalravo.typeform

/**
 * Credentials for the form API: authToken is sent as the bearer token and is replaced when url
 * (the renewal endpoint) returns a new one for refreshToken.
 */
class Auth(
    val url: String,
    var authToken: String,
    val refreshToken: String
)
