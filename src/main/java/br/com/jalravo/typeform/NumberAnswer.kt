/*
 * Wraps a Long answer; raw returns that number boxed as Any.
 */
package br.com.jalravo.typeform

class NumberAnswer(val number: Long) : Answer() {
    override val raw: Any
        get() = number
}
