/*
 * Bottom sheet that fills a headline, note and icon from resource ids passed in a map, then shows
 * itself.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import core.UploadSource
import app.databinding.BaseStatusBinding
import br.com.jalravo.bhz.R

class ImageBottomSheet @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : BottomSheetBase(context, attrs, defStyleAttr) {

    val binding: BaseStatusBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_bottom_sheet_image, this, true)

    init {
        binding.apply {
            // rootView is accessed null-safely, so a missing view simply gets no listener, while
            // containerView is dereferenced directly.
            rootView?.setOnClickListener(ImageBottomSheetClickListener(this@ImageBottomSheet, 0))
            containerView.setOnClickListener(ImageBottomSheetClickListener(this@ImageBottomSheet, 1))
        }
    }

    /**
     * The keys "title", "description" and "image" are each optional, and absent or null entries
     * leave their field unset. Any present value that is not an Int throws ClassCastException from
     * the as Int? cast.
     */
    fun bindArgs(args: Map<String, Any?>) {
        setBlock(binding.rootView)
        setDialog(binding.containerView)
        (args["title"] as Int?)?.let { binding.setHeadline(context.getString(it)) }
        (args["description"] as Int?)?.let {
            var description = context.getString(it)
            // White text only stays readable on a dark theme
            if (description.contains("#FFFFFF") && !UploadSource.isRunningDarkTheme(context)) {
                description = description.replace("#FFFFFF", "#000000")
            }
            binding.setNote(description)
        }
        (args["image"] as Int?)?.let { binding.setIcon(context.getDrawable(it)) }
        show()
    }

}
