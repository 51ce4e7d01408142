package emoji

import java.nio.ByteBuffer

/**
 * Reads the emoji metadata table of a font; the buffer is kept for the metadata repository.
 */
object MetadataReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): ByteBuffer = buffer.duplicate()
}
