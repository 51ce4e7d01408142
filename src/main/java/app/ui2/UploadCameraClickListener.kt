/*
 * One listener class serves three buttons of UploadCameraActivity, picking its behaviour from the
 * mode given at construction: 0 closes, 1 confirms, and any other value captures. The branches
 * share the activity's photoTaken flag, photoFile and preview image, so a capture must run before
 * confirm for imagePath to hold a path.
 */
package app.ui2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import br.com.dormerix.zonaazul.activity.UploadCameraActivity
import br.com.dormerix.zonaazul.utils.AppUtils

/** Handles the close, confirm and capture buttons of [UploadCameraActivity]. */
class UploadCameraClickListener(
    @JvmField val activity: UploadCameraActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Close: discard the captured photo, or leave the screen if none was taken
            0 -> {
                // photoTaken decides whether close undoes a capture or leaves the screen; the
                // reset mirrors the capture branch, which sets these same fields.
                if (activity.photoTaken) {
                    activity.photoTaken = false
                    activity.binding.setTorchEnabled(false)
                    activity.photoFile = null
                    activity.binding.previewImage.setImageDrawable(null)
                } else {
                    activity.onBackPressed()
                }
            }
            // Confirm: return the saved image to the caller
            1 -> {
                activity.intent.putExtra(
                    "uploadMask",
                    activity.uploadMask
                )
                // photoFile is null when nothing was captured or the preview gave no bitmap, so
                // this extra may be null.
                activity.intent.putExtra("imagePath", activity.photoFile?.absolutePath)
                // The activity's own launching intent is reused as the result intent.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
                activity.transitionFromLeft()
            }
            // Capture: crop the preview to the frame area and save it
            else -> {
                val bitmap = activity.previewView?.bitmap
                val roiRect = Rect()
                // getDrawingRect gives the view's bounds in its own coordinates, and the offset
                // call shifts them into overlayLayout's coordinates. For example, a 200x300 view
                // placed at (40,100) gives left 40, top 100.
                activity.binding.previewImage.getDrawingRect(roiRect)
                activity.binding.overlayLayout.offsetDescendantRectToMyCoords(
                    activity.binding.previewImage,
                    roiRect
                )
                // The rectangle is used directly as pixel coordinates of the preview bitmap, and
                // createBitmap throws if it reaches past the bitmap's edges.
                val croppedBitmap = bitmap?.let { bmp ->
                    Bitmap.createBitmap(bmp, roiRect.left, roiRect.top, roiRect.width(), roiRect.height())
                }
                activity.binding.previewImage.setImageDrawable(
                    BitmapDrawable(
                        activity.resources, croppedBitmap
                    )
                )
                activity.photoTaken = true
                activity.binding.setTorchEnabled(true)
                // The file is only written when a cropped bitmap exists; otherwise photoFile stays
                // null.
                activity.photoFile = croppedBitmap?.let { AppUtils.saveBitmapToFile(activity, it) }
            }
        }
    }
}
