package app.media

/**
 * Creates seek decoders for media of a given image size and is told of layout and readiness.
 */
interface FormatValidator {
    fun createDecoder(imageSize1: Int, imageSize2: Int): SeekDecoder?

    fun trackLayout(options: ViewOptions?)

    fun onReady()
}
