/*
 * Pairs a uf code with the name shown for that state.
 */
package app.ui3

data class BrazilianState(val uf: String, val name: String)
