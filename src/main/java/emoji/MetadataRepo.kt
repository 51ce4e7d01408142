package emoji

import android.graphics.Typeface
import java.nio.ByteBuffer

/**
 * An emoji typeface with its metadata, handed to the loader's helper when the font has loaded.
 */
class MetadataRepo(@JvmField val typeface: Typeface, @JvmField val metadata: ByteBuffer)
