/*
 * A full-screen FrameLayout sheet that puts itself over the host activity's content view and
 * animates a dialog view and a block view in and out. show() and attachToActivity() add the view
 * and set both open and animating. dismiss() slides the dialog down and fades the block, and
 * passes the end of the slide to DelayedVisibilityRunnable with DEFAULT_VALUE. Both paths share
 * the open and animating flags: an attach while open returns at once, and so does a dismiss while
 * closed or mid-animation. Subclasses assign dialog and block, and they override show() to bind
 * data before calling super.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.os.Handler
import android.os.Looper
import androidx.core.view.OneShotPreDrawListener
import app.script.PreDrawAction
import br.com.dormerix.zonaazul.utils.AppUtils

open class BottomSheetBase @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Host activity; when it is null, attachToActivity fills it by unwrapping the view's context,
     * and nothing is attached if that also gives null.
     */
    var activity: Activity? = null

    /**
     * The JVM setter is renamed to assignDialog because the explicit setDialog(View?) below would
     * otherwise have the same JVM signature; the same holds for block and setBlock.
     */
    @set:JvmName("assignDialog")
    var dialog: View? = null
    @set:JvmName("assignBlock")
    var block: View? = null

    /**
     * Set true by attachToActivity; dismiss runs only while it is true, and attachToActivity does
     * nothing while it is true.
     */
    var open = false

    /**
     * Set when an attach or a dismiss starts its animation; while it is true, dismiss returns
     * without doing anything.
     */
    var animating = false

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    val isShowing: Boolean
        get() = open

    /** Same as isShowing: the sheet is open (shown and not yet dismissed). */
    val isVisible: Boolean
        get() = open

    fun isOpen(): Boolean = open

    /**
     * Same as assigning the dialog property; both write the one backing field.
     */
    fun setDialog(view: View?) {
        dialog = view
    }

    fun setBlock(view: View?) {
        block = view
    }

    /** Adds the sheet over the activity's content and slides the dialog in. */
    open fun show() {
        attachToActivity()
    }

    /** Shows the sheet after 300 ms on the main thread. */
    open fun showDelayed() {
        Handler(Looper.getMainLooper()).postDelayed(DelayedVisibilityRunnable(this, 1), 300)
    }

    open fun hide() {
        dismiss()
    }

    open fun close() {
        dismiss()
    }

    open fun dismiss() {

        // A dismiss while closed or while an animation runs is ignored, so repeated taps start
        // only one close animation.
        if (!this.open || this.animating) return

        this.animating = true

        // The dialog moves down by its own height, so a 600 px tall dialog ends at translationY
        // 600f, fully below its resting place; the end action runs after the 300 ms slide.
        dialog?.animate()
                ?.translationY(dialog?.height?.toFloat() ?: 1000f)
                ?.setDuration(300)
                ?.setInterpolator(DecelerateInterpolator(1.5f))
                ?.withEndAction(DelayedVisibilityRunnable(this, DEFAULT_VALUE))
                ?.start()

        // The block fades out in 200 ms, so it finishes before the 300 ms dialog slide.
        block?.animate()
                ?.alpha(0f)
                ?.setDuration(200)
                ?.start()
    }

    fun attachToActivity() {

        // The activity is resolved lazily, so a sheet created without one still attaches if its
        // context wraps an activity.
        if (activity == null) {
            activity = AppUtils.unwrapActivity(context)
        }

        activity?.let {

            // Returns early when already open, so the view is never added twice.
            if (open) {
                return
            }

            open = true
            this.animating = true
            // The view starts INVISIBLE, and nothing in this method makes it visible again.
            visibility = View.INVISIBLE

            val parent = it.findViewById<ViewGroup>(android.R.id.content)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Top padding equal to the status bar height keeps the content below it while the view
            // still fills android.R.id.content.
            setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)

            // Detaches from any earlier parent first, because addView throws if the view already
            // has one.
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)
            }
            parent?.addView(this, params)

            // The pre-draw hook is registered on the dialog only, and it fires once, before the
            // dialog's next draw after layout.
            dialog?.let { dialog ->
                OneShotPreDrawListener.add(dialog, PreDrawAction(6, dialog, false, this))
            }
        }
    }
}
