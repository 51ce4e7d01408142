package photo

import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import helpers.CornerHelper

/**
 * Keeps a PDF page shown in a zoomable PhotoView in shape: the photo view, the page it sits on (its
 * parent, or the photo itself while detached) and the corner radius both are rounded to.
 */
class PdfHelper(val photoView: PhotoView) {

    /** The view the page is drawn on: the photo's parent container. */
    val pageView: View
        get() = photoView.parent as? View ?: photoView

    /** Corner radius in pixels applied by update(). */
    var radius: Float = 0f

    /**
     * Called after a new page bitmap was set: shows the whole page again (zoom back to 1) and
     * re-applies the rounded corners to the new content.
     */
    fun update() {
        photoView.setScale(1f)
        CornerHelper.applyCornerRadius(photoView, pageView, radius)
    }
}
