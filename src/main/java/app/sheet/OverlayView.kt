/*
 * A sheet showing an optional title, description and image, each given as a resource id, built
 * from the bottom_sheet_image layout. bindContent resolves whichever ids are set and swaps a
 * colour in the description on light themes, then attaches the view. The header and actions views
 * serve as block and dialog, each with a DialogClickListener. dismiss() runs the base close and
 * then tells listener, even when the base returned early.
 */
package app.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileSummaryBinding
import core.UploadSource
import br.com.jalravo.bhz.R

class OverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BottomSheetBase(context, attrs, defStyle) {

    var listener: DismissListener? = null

    /**
     * String resource id; when it is null, bindContent leaves the binding's title as it was.
     */
    var title: Int? = null
    var description: Int? = null
    @DrawableRes var image: Int? = null

    private val binding: ProfileSummaryBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_image, this, true)

        block = binding.headerView
        dialog = binding.actionsLayout

        block?.setOnClickListener(DialogClickListener(this, 0))
        dialog?.setOnClickListener(DialogClickListener(this, 1))
    }


    companion object {
        private const val DEFAULT_VALUE2 = 0
        const val FLAG = 0
    }

    override fun dismiss() {
        super.dismiss()
        listener?.dismiss()
    }

    fun bindContent() {

        // Copying to locals lets the null checks below hold for the whole block even though the
        // properties are mutable vars.
        val newTitle = title
        val newDescription = description
        val newImage = image

        newTitle?.let {
            val title = context.getString(newTitle)
            binding.title = title
        }

        newDescription?.let {

            var description = context.getString(newDescription)

            // The match is case-sensitive, so only "#FFFFFF" in upper case is replaced, and only
            // when the dark theme is off; every occurrence becomes "#000000".
            if (description.contains("#FFFFFF", false)) {
                if (!UploadSource.isRunningDarkTheme(context)) {
                    description = description.replace("#FFFFFF", "#000000", false)
                }
            }

            binding.subtitle = description
        }

        newImage?.let {
            // Context.getDrawable resolves the drawable with the context's current theme.
            binding.icon = context.getDrawable(newImage)
        }

        // Content is bound before the attach, so title, description and image must be set before
        // calling bindContent.
        attachToActivity()
    }
}
