package support

/**
 * Trace section names; the platform limits them to 127 characters.
 */
object TraceNames {
    @JvmStatic
    fun section(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}
