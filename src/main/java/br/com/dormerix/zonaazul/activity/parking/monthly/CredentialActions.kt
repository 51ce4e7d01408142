package br.com.dormerix.zonaazul.activity.parking.monthly

/** What a tap on a credential card of the monthly parking dashboard asks for. */
enum class CredentialActions {
    SHOW_DETAILS
}
