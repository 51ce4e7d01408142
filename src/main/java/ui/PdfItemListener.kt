package ui

import android.app.Activity
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import app.ui2.PdfTask
import app.util.messages.AlertDialogHelper
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import java.io.File
import tasks.RemoteFileTask

/**
 * The document viewer's options sheet (SHARE or DELETE, run 300 ms after the pick so the sheet
 * has closed) and the end of its remote download.
 */
class PdfItemListener(private val activity: PDFRendererActivity) : ItemClickListener, RemoteFileTask.Listener {

    override fun onItemClick(view: View?, item: Comparable?) {
        val option = item as KeyValue?
        DelayUtils.runDelayed(activity, Runnable {
            when (option?.key) {
                "SHARE" -> activity.sharePdf()
                // The caller removes the document ("delete") on RESULT_OK; the local copy goes with it.
                "DELETE" -> {
                    activity.imageUri?.path?.let { File(it).delete() }
                    activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("delete", true))
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
        }, 300L, false)
    }

    /**
     * The downloaded document becomes the one shown (and shared): an image goes to the photo
     * view, a protected PDF asks for its password, any other PDF is drawn page by page.
     */
    override fun onFileLoaded(file: File?) {
        if (file == null || !file.exists()) {
            activity.binding.loadingView.hide()
            AlertDialogHelper.from(activity).showError(100L, activity.getString(R.string.global_error_message))
            return
        }
        activity.imageUri = Uri.fromFile(file)
        if (!file.name.endsWith(".pdf", ignoreCase = true)) {
            activity.binding.loadingView.hide()
            activity.binding.photoView.setImageURI(activity.imageUri)
            return
        }
        if (AppUtils.isPdfEncrypted(file.path)) {
            activity.binding.loadingView.hide()
            PdfTask(activity, 0).run()
            return
        }
        activity.renderPages(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
    }
}
