package app.sheet

import android.view.View

/**
 * Listener of UploadImageProgressBottomSheet. The upload screen passes it as a two-argument
 * lambda (the clicked view, null when the sheet asks to start the upload, and an extra value);
 * the sheet's close button casts it back to the object that set it.
 */
fun interface UploadProgressListener {
    fun onAction(view: View?, value: Any?)
}
