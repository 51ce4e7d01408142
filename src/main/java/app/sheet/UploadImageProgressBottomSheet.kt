/*
 * A bottom sheet that previews an image file and shows upload progress for it. Callers set
 * imagePath and uploadMask and then call show. show resets the binding flags, decodes the file
 * into the preview, sets the title and starts the progress at 0 percent. setUploadProgress updates
 * the percent text and bar and sets the confirmed flag. The send button goes to a
 * LinkClickListener and the close button to a WarningClickListener.
 */
package app.sheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.CropImageBindingBase
import callbacks.SheetStateCallback
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.utils.LinkClickListener
import br.com.jalravo.bhz.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.Locale

class UploadImageProgressBottomSheet @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, style: Int = 0
) : BaseBottomSheet(context, attrs, style) {
    val binding = DataBindingUtil.inflate<CropImageBindingBase>(
        LayoutInflater.from(context),
        R.layout.bottom_sheet_upload_image_progress,
        this,
        true
    )

    lateinit var listener: UploadProgressListener
    var uploadMask: UploadMask? = null
    /**
     * Read by show, so it must be set before show for a preview to appear.
     */
    var imagePath: String? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * Reset to null on each show.
     */
    var imageFile: File? = null

    init {
        block = binding.block
        dialog = binding.dialog
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 20))
        bottomSheetBehavior.setState(4)
        binding.progressBar.also {
            // Both the progress and its background track are tinted white.
            it.progressTintList = ColorStateList.valueOf(Color.WHITE)
            it.progressBackgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
        binding.closeButton.setOnClickListener(WarningClickListener(this, 9))
        binding.sendButton.setOnClickListener(LinkClickListener(12, this, context))
    }

    override fun show() {
        blockClickable = false
        binding.confirmed = false
        binding.saving = false
        imageFile = null
        // Cleared first, so a failed decode leaves no earlier image behind.
        binding.cropImage.setImageDrawable(null)
        binding.cropImage.setVisibility(View.VISIBLE)
        // decodeFile returns null when the file cannot be decoded, and the preview then stays
        // empty.
        val bitmap = BitmapFactory.decodeFile(imagePath)
        bitmap?.let { bitmapImage ->
            Bitmap.createBitmap(
                bitmapImage, 0, 0, bitmapImage.width, bitmapImage.height
            )
                .also { outputImage ->
                    binding.cropImage.setImageDrawable(
                        BitmapDrawable(resources, outputImage)
                    )
                }
        }
        // A null uploadMask gives a null title.
        binding.title.text = uploadMask?.title
        // Passing loading as true makes confirmed false, so every show starts unconfirmed at 0%.
        setUploadProgress(0, true)
        super.show()
    }

    fun setUploadProgress(progress: Int, loading: Boolean) {
        binding.let {
            it.saving = false
            // confirmed is the inverse of loading: loading true gives false, and loading false
            // gives true.
            it.confirmed = loading.not()
            // %% prints a literal percent sign, so a progress of 45 shows as "45%".
            it.progressText.text = String.format(Locale.getDefault(), "%d%%", progress)
            // The true argument animates the bar to the new value instead of jumping.
            it.progressBar.setProgress(progress, true)
        }
    }
}
