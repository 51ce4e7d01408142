package app.util.messages

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ConnectionErrorBinding
import app.sheets.VisibilityAnimationListener
import br.com.jalravo.bhz.R
import callbacks.ErrorViewListener

/** The dimmed background of the popup (the binding's "block" view). */
val ConnectionErrorBinding.overlay: View
    get() = divider

/**
 * Popup sheet shown over a screen's content when a request failed for lack of connection
 * ("CONNECT"), a timeout ("TIMEOUT") or an unknown host ("UNKNOWN"); the binding titles it by that
 * type. Tapping the background closes it; its button closes it and retries the request.
 */
class PaymentSheetHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ConnectionErrorBinding
    var activity: Activity? = null

    /** True while the popup is open or opening. */
    var isOpen = false
    var isAnimating = false

    /** Told when the popup has closed, and asked to retry through [loader]. */
    var dismissListener: ErrorViewListener? = null

    /** The listener that retries the failed request after the action button closed the popup. */
    val loader: ErrorViewListener?
        get() = dismissListener

    init {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.component_retrieve_message,
            this,
            true
        ) as ConnectionErrorBinding
        // The background only closes the popup; the button also retries, 200 ms after closing.
        binding.overlay.setOnClickListener { dismiss(true) }
        binding.actionButton.setOnClickListener {
            dismiss(true)
            Handler(Looper.getMainLooper()).postDelayed({ loader?.retry() }, 200)
        }
    }

    fun setDismissEventListener(listener: ErrorViewListener?) {
        dismissListener = listener
    }

    /** Opens the popup over the activity's content; an open popup only changes its title. */
    fun show(context: Context, errorType: String?) {
        val parentActivity = context as? Activity ?: return
        activity = parentActivity
        binding.setText(errorType)
        if (isOpen) {
            return
        }
        // A popup still sliding out (a retry that failed at once) ends its close first, so it can open again.
        binding.container.clearAnimation()
        visibility = View.INVISIBLE
        (parent as? ViewGroup)?.removeView(this)
        val content = parentActivity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        animateSlide(false)
    }

    fun showConnectionError(activity: Activity, errorType: String?) {
        show(activity, errorType)
    }

    /** Closes the popup; the listener's dismiss runs once it is gone. */
    fun dismiss(animated: Boolean) {
        if (!isOpen) {
            return
        }
        if (animated) {
            animateSlide(true)
            return
        }
        isOpen = false
        binding.overlay.visibility = View.GONE
        visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
        dismissListener?.dismiss()
    }

    /** Slides the dialog in or out while the background fades; VisibilityAnimationListener (kind 6) ends it. */
    private fun animateSlide(hiding: Boolean) {
        if (isAnimating) {
            return
        }
        isAnimating = true
        visibility = View.VISIBLE
        isOpen = !hiding
        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (hiding) 0f else 1f,
            Animation.RELATIVE_TO_SELF, if (hiding) 1f else 0f
        )
        slide.duration = 300
        slide.interpolator = DecelerateInterpolator(1.5f)
        slide.setAnimationListener(VisibilityAnimationListener(this, hiding, 6))
        binding.container.startAnimation(slide)

        val overlay = binding.overlay
        overlay.clearAnimation()
        val fade = AlphaAnimation(if (hiding) 1f else 0f, if (hiding) 0f else 1f)
        fade.duration = 400
        fade.interpolator = LinearInterpolator()
        overlay.startAnimation(fade)
    }
}
