package support

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

/**
 * Maps a font file of a font provider into memory; null when it cannot be opened.
 */
object FontBuffers {
    @JvmStatic
    fun map(context: Context, source: Uri): ByteBuffer? {
        return try {
            context.contentResolver.openFileDescriptor(source, "r", null)?.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { input ->
                    val channel = input.channel
                    channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
