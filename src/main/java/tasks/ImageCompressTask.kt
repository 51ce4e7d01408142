package tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import listeners.UploadListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Uploads a local file to a pre-signed [url] (an HTTP PUT) off the main thread. With mode
 * "COMPRESS" the image is first recompressed as a JPEG beside the original; "FULL" sends the file
 * as it is. [contentType] is the type sent with the file (taken from its extension when null).
 * The [callback] gets the path of the file sent and the [UploadListener] hears of the progress,
 * the end or the failure, both on the main thread.
 */
class ImageCompressTask(val url: String, val contentType: String?) {

    var callback: ((String) -> Unit)? = null
    private var listener: UploadListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setListener(listener: UploadListener?) {
        this.listener = listener
    }

    /** Starts the upload of [path]; [mode] is "COMPRESS" or "FULL". */
    fun execute(path: String?, mode: String?) {
        executor.execute {
            try {
                if (path == null) throw IOException("no file to upload")
                val file = if (mode == "COMPRESS") compress(File(path)) else File(path)
                mainHandler.post { listener?.onProgressUpdate(0) }
                val type = contentType ?: typeOf(file)
                val request = Request.Builder().url(url).put(file.asRequestBody(type.toMediaTypeOrNull())).build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("upload failed: HTTP " + response.code)
                }
                mainHandler.post {
                    listener?.onProgressUpdate(100)
                    callback?.invoke(file.absolutePath)
                    listener?.onUploadReady()
                }
            } catch (e: Exception) {
                mainHandler.post { listener?.onUploadError(e) }
            }
        }
    }

    private fun compress(source: File): File {
        val bitmap = BitmapFactory.decodeFile(source.absolutePath) ?: throw IOException("not an image: " + source.name)
        val target = File(source.parentFile, source.nameWithoutExtension + "_compressed.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return target
    }

    private fun typeOf(file: File): String = when (file.extension.lowercase()) {
        "pdf" -> "application/pdf"
        "png" -> "image/png"
        else -> "image/jpeg"
    }

    companion object {
        private const val QUALITY = 80
        private val executor = Executors.newSingleThreadExecutor()
        private val client = OkHttpClient()
    }
}
