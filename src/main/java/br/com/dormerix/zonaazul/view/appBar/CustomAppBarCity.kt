/*
 * Custom FrameLayout that inflates the app_bar_city layout into itself and exposes the toolbar,
 * title, selector and buttons through read-only getters. At runtime the layout is inflated through
 * data binding, and every getter and setTitle read from that binding. In the layout editor the
 * layout is inflated without a binding, only so it can be drawn.
 */
package br.com.dormerix.zonaazul.view.appBar

import app.databinding.BottomSheetHeaderBase
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R

class CustomAppBarCity @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init outside edit mode; a lateinit read before assignment throws
     * UninitializedPropertyAccessException, and every getter below reads it.
     */
    private lateinit var viewBinding: BottomSheetHeaderBase

    val toolbar: Toolbar
        get() = viewBinding.toolbar


    val title: TextView
        get() = viewBinding.title

    /**
     * The argument is a string resource id; null leaves the current title unchanged.
     */
    fun setTitle(text: Int?) {
        text?.let {
            viewBinding.title.setText(it)
        }
    }

    val arrowDown: ImageView
        get() = viewBinding.arrowDown

    val select: LinearLayout
        get() = viewBinding.select

    val closeButton: ImageView
        get() = viewBinding.closeButton

    val helpButton: ImageView
        get() = viewBinding.helpButton

    val shareButton: ImageView
        get() = viewBinding.shareButton


    init {

        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            // With attachToRoot true, the inflated hierarchy becomes a child of this FrameLayout
            // and the returned binding holds its views.
            viewBinding = DataBindingUtil.inflate(inflater, R.layout.app_bar_city, this, true)

            // The view has no parent during construction, so rootView is this view itself; the
            // listener returns the insets exactly as it receives them.
            ViewCompat.setOnApplyWindowInsetsListener(this.rootView) { v, insets ->
                insets
            }
        } else {
            // Editor path: plain inflation of the same layout with no binding.
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.app_bar_city, this, true)
        }
    }
}
