/*
 * Opens the first fetched font's content URI read-only and builds a Typeface from its file
 * descriptor, which use closes once the build returns.
 */
package typeface

import android.content.Context
import android.graphics.Typeface
import fontloading.FontRequestLoader

/**
 * Builds typefaces from fetched font files.
 */
object TypefaceSupport {
    class Impl {
        fun createFromFonts(context: Context, fonts: Array<FontRequestLoader.FontInfo>, style: Int): Typeface? {
            val font = fonts.firstOrNull() ?: return null
            return try {
                context.contentResolver.openFileDescriptor(font.source, "r", null)?.use { pfd ->
                    Typeface.Builder(pfd.fileDescriptor).build()
                }
            } catch (e: Exception) {
                // Any failure while opening or building gives null, as do an empty array and a
                // null descriptor.
                null
            }
        }
    }

    @JvmField
    val impl = Impl()
}
