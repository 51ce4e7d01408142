package br.com.jalravo.typeform

/**
 * The host app's name and version.
 */
data class AppInfo(
    val name: String,
    val version: String
)
