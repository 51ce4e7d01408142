/*
 * Holds one shared function that returns null each time it is called.
 */
package flow

internal object NullProvider {
    val NULL_PROVIDER: () -> Any? = { null }
}
