/*
 * Shows a slide-to-confirm sheet whose texts, slide style and optional icon come from Intent
 * extras, and moves its container up or down by its own height. onCreate wires the slide, the icon
 * view and a touch listener on the root to shared handlers, each one picked by a number. onStart
 * then calls dismissWithAnimation(true), which slides the container up into place from one full
 * height below. The dismissing flag lets only the first call animate; nothing in this class clears
 * it, so any later call returns at once.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import android.text.Html
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.databinding.DataBindingUtil

import app.databinding.SlideConfirmBinding
import app.sheets.VisibilityAnimationListener
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler
import app.valtanex.ViewTouchListener

import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

import app.dispatch4.ActivityResultAction

class CancelDialog : BaseActivity() {

    /**
     * Throws, as a lateinit property would, if called before onCreate has assigned the binding.
     */
    fun getBinding(): SlideConfirmBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    private var binding: SlideConfirmBinding? = null
    var dismissing = false
    var touchStartY = 0


    fun dismissWithAnimation(resultOk: Boolean) {
        if (dismissing) return
        dismissing = true

        // Cancels any animation still running on the container, so the new translation starts from
        // the container's laid-out position.
        getBinding().containerView.clearAnimation()

        // Y values are fractions of the container's own height, and X stays at 0. With resultOk
        // true it moves from 1f (one full height below) to 0f (in place); with false it moves from
        // 0f down to 1f.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (resultOk) 1f else 0f,
            Animation.RELATIVE_TO_SELF, if (resultOk) 0f else 1f,
        )

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator(1.5f)
        // the last argument selects the action the shared listener runs
        anim.setAnimationListener(VisibilityAnimationListener(resultOk, this, 3))

        getBinding().containerView.startAnimation(anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_cancel)
        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        // The bottom padding equals the navigation bar height, which keeps the sheet's content
        // above the bar.
        getBinding().layoutRoot.setPadding(0, 0, 0, navBarHeight)

        getBinding().slide.setConfirmListener(ActivityResultAction(this, 3))
        getBinding().iconView.setOnClickListener(ViewClickHandler(this, 12))

        intent.getStringExtra("title")?.let { title ->
            getBinding().subtitleView.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        }

        intent.getStringExtra("message")?.let { message ->
            getBinding().titleView.text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        }

        val style = intent.getStringExtra("style")
        getBinding().slide.setStyle(style)

        // The default of 0 means no icon: only a positive resource id is loaded and bound.
        val iconResId = intent.getIntExtra("icon", 0)
        if (iconResId > 0) {
            val icon = getDrawable(iconResId)
            getBinding().icon = icon
        }

        getBinding().root.setOnTouchListener(ViewTouchListener(this, 8))
    }

    override fun onStart() {
        super.onStart()
        dismissWithAnimation(true)
    }
}
