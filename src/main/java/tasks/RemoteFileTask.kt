package tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import br.com.dormerix.zonaazul.utils.AppUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads a remote document (a PDF or an uploaded file) into the app's [prefix] folder, named
 * after [infoFileName], off the main thread; the [listener] gets the saved file, or null when
 * the download failed, on the main thread.
 */
class RemoteFileTask {

    /** Hears of the end of a download. */
    fun interface Listener {
        fun onFileLoaded(file: File?)
    }

    var listener: Listener? = null
    var activity: Activity? = null
    /** The file was uploaded by the user (any type) rather than a PDF made by the service. */
    var isUpload: Boolean = false
    var infoFileName: String? = null
    var prefix: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(url: String) {
        val context = activity ?: return
        executor.execute {
            val file = try {
                download(context, url)
            } catch (e: Exception) {
                null
            }
            mainHandler.post { listener?.onFileLoaded(file) }
        }
    }

    private fun download(context: Activity, url: String): File? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("Accept", "*/*;q=0.8")
            connection.connect()
            if (connection.responseCode !in 200..299) return null
            // An uploaded file keeps its own extension; anything else is kept as a PDF.
            val extension = if (isUpload) {
                MimeTypeMap.getFileExtensionFromUrl(url)?.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ".pdf"
            } else {
                ".pdf"
            }
            val name = infoFileName ?: url.substringBefore('?').substringAfterLast('/').substringBeforeLast('.')
            return AppUtils.saveFile(context, prefix ?: "CACHE", connection.inputStream, name, null, extension)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
