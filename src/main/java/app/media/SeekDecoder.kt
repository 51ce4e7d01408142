package app.media

/**
 * Decoder of the frames a seek lands on; one per seek session.
 */
interface SeekDecoder {
    fun release()
}
