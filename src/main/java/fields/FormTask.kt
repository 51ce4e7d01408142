package fields

import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.jalravo.typeform.PresignedUrlResponse
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Work handed back to the UI thread of a form screen; [kind] picks the branch and [value] and
 * [target] must be of the types that branch casts to.
 */
class FormTask(private val kind: Int, private val value: Any?, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            23 -> onUploadUrl()
            else -> throw IllegalArgumentException("FormTask: unknown kind $kind")
        }
    }

    /**
     * Kind 23: the presigned address for the upload screen's file came back (null when none could
     * be made). The file is sent to it off the UI thread; once stored, the screen keeps the file's
     * name and the address it can be read from (the signed address without its query) as the
     * answer and shows the attachment. Any failure leaves the upload area marked as wrong.
     */
    private fun onUploadUrl() {
        val response = value as PresignedUrlResponse?
        val activity = target as ValtaNexUploadActivity
        val url = response?.url
        val file = activity.photoFile
        if (url.isNullOrEmpty() || file == null || !file.exists()) {
            activity.binding.loadingView.hide()
            activity.showError(activity.binding.emptyStateLayout)
            return
        }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        activity.lifecycleScope.launch {
            val stored = withContext(Dispatchers.IO) { upload(url, file, mimeType) }
            activity.binding.loadingView.hide()
            if (stored) {
                activity.fileName = file.name
                activity.fileType = url.substringBefore('?')
                activity.clearError(activity.binding.emptyStateLayout)
                // "image" and "video" show their own icon; anything else shows as a document.
                activity.binding.setFieldType(
                    when {
                        mimeType.startsWith("image") -> "image"
                        mimeType.startsWith("video") -> "video"
                        else -> "document"
                    }
                )
                activity.binding.attachmentLabel.text = file.name
                activity.binding.attachmentLayout.visibility = View.VISIBLE
            } else {
                activity.showError(activity.binding.emptyStateLayout)
            }
        }
    }

    /** PUTs [file] to the presigned [url]; true when the server accepted it (2xx). */
    private fun upload(url: String, file: File, mimeType: String): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "PUT"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", mimeType)
                connection.setFixedLengthStreamingMode(file.length())
                connection.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
                connection.responseCode in 200..299
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
