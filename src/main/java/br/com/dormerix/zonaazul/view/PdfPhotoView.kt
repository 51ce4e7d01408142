/*
 * Inflates component_pdf_photo with data binding, wraps its photo view in a PdfHelper and gives
 * the helper's views a corner radius of 10f.
 */
package br.com.dormerix.zonaazul.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.PhotoBinding
import br.com.jalravo.bhz.R
import helpers.CornerHelper
import photo.PdfHelper

class PdfPhotoView : FrameLayout {

    /**
     * Property initializers run before the constructor body, so binding and pdfHelper already
     * exist when the radius is applied.
     */
    val binding: PhotoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_pdf_photo, this, true)
    val pdfHelper: PdfHelper = PdfHelper(binding.photo)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        CornerHelper.applyCornerRadius(pdfHelper.photoView, pdfHelper.pageView, 10f)
        pdfHelper.radius = 10f
    }
}
