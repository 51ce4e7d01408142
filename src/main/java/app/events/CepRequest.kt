/*
 * Holds one immutable CEP string, exposed to Java as a plain field.
 */
package app.events

class CepRequest(@JvmField val cep: String)
