/*
 * Binds one Bitmap, set under variable id 107, into a PdfPhotoView. setVariable and invalidateAll
 * set dirty bits under the object's lock and request a rebind; executeBindings takes and clears
 * the bits, then pushes the bitmap into the view and refreshes its helper.
 */
package app.databinding

import android.graphics.Bitmap
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import br.com.dormerix.zonaazul.view.PdfPhotoView

class PdfPhotoBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : BoundViewBinding(bindingComponent, root, 0) {
    // Bit 0: image variable changed, bit 1: full rebind requested
    private var dirtyFlags = -1L
    val photoView: PdfPhotoView

    init {
        this.photoView = bindings[0] as PdfPhotoView
        this.photoView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * One view slot is mapped, with no id table, and slot 0 becomes photoView.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)) {

    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (107 != variableId) {
            return false
        }
        // Any non-Bitmap value makes this cast throw; null is accepted and passed on to the image
        // view at the next executeBindings.
        boundView = variable as Bitmap?
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(107)
        super.requestRebind()
        return true
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val photo: Bitmap? = boundView as Bitmap?
        if (dirtyFlags and 3 != 0L) {
            // The bitmap goes into the view's inner photo image first, and only then is pdfHelper
            // updated, and only when the view has one.
            this.photoView.binding.photo.setImageBitmap(photo)

            this.photoView.pdfHelper?.update()
        }
    }
}
