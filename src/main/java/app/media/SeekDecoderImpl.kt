package app.media

/**
 * Decoder with no native resources; release only marks it released.
 */
class SeekDecoderImpl : SeekDecoder {
    @JvmField var released: Boolean = false

    override fun release() {
        released = true
    }
}
