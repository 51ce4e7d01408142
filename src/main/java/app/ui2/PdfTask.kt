/*
 * Runs one of two actions on the PDF viewer, chosen by taskType: 0 shows the password sheet, and
 * any other value looks for a decrypted copy beside the current file and renders it.
 */
package app.ui2

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.jalravo.bhz.R
import java.io.File

class PdfTask(private val activity: PDFRendererActivity, private val taskType: Int) : Runnable {
    
    override fun run() {
        when (taskType) {
            0 -> {
                activity.passwordBottomSheet.show()
            }
            
            else -> {
                // Opens the decrypted copy of the PDF, if one was written next to the original
                val imageUri = activity.imageUri ?: return
                // For example, /files/doc.pdf becomes /files/doc_UNENCRYPTED.pdf; every early
                // return leaves the screen unchanged.
                val decryptedPdfPath = imageUri.path?.replace(".pdf", "_UNENCRYPTED.pdf") ?: return
                val decryptedPdfUri = Uri.parse(decryptedPdfPath) ?: return
                val decryptedPdf = decryptedPdfUri.path?.let { File(it) }
                
                if (decryptedPdf != null && decryptedPdf.exists()) {
                    Log.i("PDF>>", "fileExists: ${decryptedPdfUri.path}")
                    // The file is exposed through the FileProvider authority from resources so the
                    // content resolver can open it read-only; the loading view is hidden only when
                    // a descriptor comes back.
                    val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_auth), decryptedPdf)
                    val contentResolver = activity.contentResolver
                    contentResolver.openFileDescriptor(uri, "r")?.run {
                        activity.binding.loadingView.hide()
                        activity.renderPages(this)
                    }
                }
            }
        }
    }
    
}
