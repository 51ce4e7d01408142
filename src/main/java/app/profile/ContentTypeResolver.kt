package app.profile

/**
 * Receives the diagnostics of a baseline profile install: result codes (with the exception of a
 * failed one) and the note that the profile is compressed.
 */
interface ContentTypeResolver {
    fun logResultCode(resultCode: Int, exception: Any?)

    fun logProfileCompressed()
}
