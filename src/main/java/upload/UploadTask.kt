package upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import listeners.UploadListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors

/**
 * Sends a local file to a pre-signed upload [url] with an HTTP PUT, off the main thread, and tells
 * [listener] on the main thread when the file is on the server or the upload failed.
 * [contentType] is sent as the Content-Type; null takes the type from the file's extension.
 */
class UploadTask(private val url: String, private val contentType: String?) {

    var listener: UploadListener? = null

    /**
     * Uploads the file at [path]. Mode "FULL" sends the file as it is; any other mode re-encodes
     * an image as a JPEG first, to make it smaller.
     */
    fun execute(path: String, mode: String) {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            try {
                val file = File(path)
                val type = contentType ?: typeOf(file)
                val compressed = mode != FULL && type?.startsWith("image/") == true
                val bytes = if (compressed) compress(file) else file.readBytes()
                val isJpeg = bytes.size > 1 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()
                val sentType = if (compressed && isJpeg) "image/jpeg" else type
                main.post { listener?.onProgressUpdate(0) }
                val request = Request.Builder()
                    .url(url)
                    .put(bytes.toRequestBody(sentType?.toMediaTypeOrNull()))
                    .build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("Upload failed: HTTP " + response.code)
                }
                main.post {
                    listener?.onProgressUpdate(100)
                    listener?.onUploadReady()
                }
            } catch (t: Throwable) {
                main.post { listener?.onUploadError(t) }
            }
        }
    }

    private fun typeOf(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    private fun compress(file: File): ByteArray {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return file.readBytes()
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    companion object {
        const val FULL = "FULL"
        private const val JPEG_QUALITY = 80
        private val client = OkHttpClient()
        private val executor = Executors.newSingleThreadExecutor()
    }
}
