/*
 * Custom FrameLayout that inflates app_bar_help into itself and exposes the toolbar, title,
 * action-button container and seven action buttons through getters backed by a data-binding
 * object. Callers choose which action button to show by its raw string with showButton. They set
 * the title from a resource id or a literal string, set the icon through the layout variable and
 * recolour the bar with setLightTheme. Every getter and method reads the binding, which is created
 * only outside the layout editor, so they belong to runtime use after construction.
 */
package br.com.dormerix.zonaazul.view.appBar

import app.databinding.ActionBarBindingBase
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R
import com.google.android.material.appbar.MaterialToolbar
import yc.ActionButton

class CustomAppBarHelp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init outside edit mode; reading it before then throws
     * UninitializedPropertyAccessException, and all getters and methods rely on it.
     */
    private lateinit var viewBinding: ActionBarBindingBase

    val closeButton: ImageView
        get() = viewBinding.closeButton

    val dotsButton: ImageView
        get() = viewBinding.dotsButton

    val helpButton: ImageView
        get() = viewBinding.helpButton

    val inboxButton: ImageView
        get() = viewBinding.inboxButton

    val scanButton: ImageView
        get() = viewBinding.scanButton

    val searchButton: ImageView
        get() = viewBinding.searchButton

    val shareButton: ImageView
        get() = viewBinding.shareButton

    val titleView: TextView
        get() = viewBinding.title

    val toolbar: MaterialToolbar
        get() = viewBinding.toolbar

    val actionButtons: RelativeLayout
        get() = viewBinding.actionButtons

    /**
     * Takes a string resource id; null leaves the title unchanged.
     */
    fun setTitle(text: Int?) {
        text?.let {
            viewBinding.title.setText(it)
        }
    }

    /**
     * Takes the literal text rather than a resource id; null keeps the current title.
     */
    fun setTitleText(text: String?) {
        text?.let {
            viewBinding.title.setText(it)
        }
    }

    /**
     * All seven buttons are hidden first, so at most one is visible afterwards. For example,
     * ActionButton.SHARE.rawValue shows only the share button, while null or a string matching no
     * raw value leaves all seven hidden.
     */
    fun showButton(button: String?) {
        viewBinding.closeButton.visibility = View.GONE
        viewBinding.dotsButton.visibility = View.GONE
        viewBinding.helpButton.visibility = View.GONE
        viewBinding.inboxButton.visibility = View.GONE
        viewBinding.scanButton.visibility = View.GONE
        viewBinding.searchButton.visibility = View.GONE
        viewBinding.shareButton.visibility = View.GONE

        // Compares the string by equality with each raw value in order, and only the first match
        // runs.
        when (button) {
            ActionButton.CLOSE.rawValue -> viewBinding.closeButton.visibility = View.VISIBLE
            ActionButton.DOTS.rawValue -> viewBinding.dotsButton.visibility = View.VISIBLE
            ActionButton.HELP.rawValue -> viewBinding.helpButton.visibility = View.VISIBLE
            ActionButton.INBOX.rawValue -> viewBinding.inboxButton.visibility = View.VISIBLE
            ActionButton.SCAN.rawValue -> viewBinding.scanButton.visibility = View.VISIBLE
            ActionButton.SEARCH.rawValue -> viewBinding.searchButton.visibility = View.VISIBLE
            ActionButton.SHARE.rawValue -> viewBinding.shareButton.visibility = View.VISIBLE
        }

    }

    /** Shows [icon] as the app bar's icon (the layout's icon variable); null clears it. */
    fun setIcon(icon: Drawable?) {
        viewBinding.setIcon(icon)
    }

    /**
     * Tints the navigation icon white when isLight is true and textColorPrimary otherwise.
     */
    fun setLightTheme(isLight: Boolean) {
        // The title becomes white for either value of isLight.
        viewBinding.title.setTextColor(context.getColor(android.R.color.white))
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // drawables from the same resource. Assigning it back makes the toolbar show the tinted
        // icon. With no navigation icon set, this step is skipped.
        toolbar.navigationIcon?.mutate()?.let {
            it.setTint(
                if (isLight) context.getColor(android.R.color.white)
                else context.getColor(R.color.textColorPrimary)
            )
            toolbar.navigationIcon = it
        }

        // The action buttons are tinted white whatever isLight is, including hidden ones, so a
        // later showButton displays them already white.
        viewBinding.closeButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.dotsButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.helpButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.inboxButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.scanButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.searchButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
        viewBinding.shareButton.imageTintList = ColorStateList.valueOf(Color.WHITE)
    }

    init {
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            // Attaches the inflated layout as this view's child and keeps its binding.
            viewBinding = DataBindingUtil.inflate(inflater, R.layout.app_bar_help, this, true)

            // During construction rootView resolves to this view; the listener passes the insets
            // back unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(this.rootView) { v, insets ->
                insets
            }
        } else {
            // Editor path: inflates the layout for rendering only, leaving the binding unassigned.
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.app_bar_help, this, true)
        }
    }
}
