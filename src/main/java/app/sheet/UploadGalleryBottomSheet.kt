/*
 * A bottom sheet for choosing an upload source, showing an UploadMask. The constructor links the
 * background and content views. It builds the behavior from frontLayout, passes it a
 * BottomSheetStateCallback through w and 4 through I, and wires three tappable views with
 * listeners indexed 0 to 2. show clears the stored image path, binds the current mask and sets
 * blockClickable to false before the base show runs.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.UploadMaskBinding
import app.util.messages.BottomSheetStateCallback
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UploadGalleryBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : BaseBottomSheet(context, attrs, style) {

    private val binding = DataBindingUtil.inflate<UploadMaskBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_upload_gallery_choose, this, true)
    var uploadMask: UploadMask? = null
    /**
     * Reset to null on each show. This class sets it nowhere else.
     */
    private var imagePath: String? = null

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listener: UploadChooseListener

    init {
        block = binding.backgroundView
        dialog = binding.contentLayout
        bottomSheetBehavior = BottomSheetBehavior.from(binding.frontLayout)
        bottomSheetBehavior.w(BottomSheetStateCallback(this, 19))
        bottomSheetBehavior.I(4)

        with(binding) {
            frontIcon.setOnClickListener(UploadSourceClickListener(this@UploadGalleryBottomSheet, 0))
            footerLayout.setOnClickListener(UploadSourceClickListener(this@UploadGalleryBottomSheet, 1))
            maskLayout.setOnClickListener(UploadSourceClickListener(this@UploadGalleryBottomSheet, 2))
        }
    }

    override fun show() {
        imagePath = null
        // uploadMask must be set before show, because it is read only here.
        binding.uploadMask = uploadMask
        blockClickable = false
        super.show()
    }
}
