package br.com.dormerix.zonaazul.model

/**
 * Body of the social login call: the token the social provider gave the user and the e-mail of
 * that account. The provider itself goes in the Social-Provider header.
 */
data class SocialLoginBody(
    val token: String?,
    val email: String?
)
