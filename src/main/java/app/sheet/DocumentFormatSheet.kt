/*
 * Shows a bottom sheet built from the document-format layout, with a Banner bound into it each
 * time it opens. Init hands the separator and footer views to BaseBottomSheet, attaches a
 * BottomSheetBehavior with a state callback to the content layout, sets its starting state and
 * wires the submit button.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.BannerBinding
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmOverloads

class DocumentFormatSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomSheet(context, attrs, defStyleAttr) {

    val binding: BannerBinding
    var banner: Banner? = null
    var listener: DocumentFormatSheetListener? = null

    companion object {
        val defaultValue = 0
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_document_format, this, true)
        block = binding.separatorView
        dialog = binding.footerLayout
        bottomSheetBehavior = BottomSheetBehavior.from(binding.contentLayout)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 8))
        bottomSheetBehavior.setState(4)
        binding.submitButton.setOnClickListener(WarningClickListener(this, 2))
    }

    override fun show() {
        // Binds the current banner before the base show runs, so the sheet opens with the latest
        // value; a null banner is passed through unchanged.
        binding.setBanner(banner)
        super.show()
    }
}
