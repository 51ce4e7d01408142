/*
 * Hosts a bottom sheet inside the current activity's content view, with a block view behind it
 * that fades in and out. show() attaches the view full-size to android.R.id.content, pads the
 * dialog by the navigation bar height, makes the block clickable and posts a SwitchRunnable after
 * 300 ms. hide() fades the block and sets both currentState and bottomSheetBehavior to 5, which is
 * BottomSheetBehavior.STATE_HIDDEN. Subclasses must set bottomSheetBehavior before hide() is
 * called, since it is lateinit.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.sheets.VisibilityAnimationListener
import app.ui2.ViewClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import parking.monthly.ui.SwitchRunnable
import br.com.dormerix.zonaazul.utils.AppUtils

open class BaseBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var activity: Activity? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var block: View? = null
    var blockClickable = true
    var confirm = false
    /**
     * Starts at 5, STATE_HIDDEN, so a new sheet counts as closed.
     */
    var currentState = 5
    var dialog: View? = null

    fun isOpen(): Boolean {
        // Collapsed (4) and hidden (5) both count as closed; any other BottomSheetBehavior state
        // counts as open.
        return currentState != 4 && currentState != 5
    }

    open fun hide() {
        fadeBlock(true)
        currentState = 5
        bottomSheetBehavior.state = currentState
    }

    open fun show() {
        activity = findActivity(context)
        val content = activity?.findViewById<ViewGroup>(android.R.id.content)
        val params = ViewGroup.LayoutParams(-1, -1)
        // Removing the view from any old parent first lets show() run again, since addView throws
        // when the child already has a parent.
        if (parent != null) (parent as ViewGroup).removeView(this)
        content?.addView(this, params)
        val bottomPadding = AppUtils.getNavigationBarHeight(activity)
        dialog?.setPadding(0, 0, 0, bottomPadding)
        // The block's click handler is set only once and only when blockClickable is true, so a
        // listener already set is kept.
        block?.takeIf { !it.hasOnClickListeners() && blockClickable }?.setOnClickListener(ViewClickHandler(this, 29))
        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(this, 27), 300)
    }

    fun fadeBlock(out: Boolean) {
        if (block != null) {
            block?.clearAnimation()
            // When the sheet is open, or a fade-out is asked for, the block goes from alpha 1 to
            // 0; otherwise from 0 to 1, over 400 ms at constant speed. hide() calls this before
            // setting currentState to hidden, so an open sheet fades out.
            val targetValue = if (isOpen() || out) true else false
            val alphaAnimation = AlphaAnimation(if (targetValue) 1f else 0f, if (targetValue) 0f else 1f)
            alphaAnimation.duration = 400
            alphaAnimation.interpolator = LinearInterpolator()
            alphaAnimation.setAnimationListener(VisibilityAnimationListener(targetValue, this, 7))
            block?.startAnimation(alphaAnimation)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            // Walks the ContextWrapper chain through baseContext until an Activity is found;
            // returns null when the chain ends without one.
            return if (context is Activity) context else if (context is ContextWrapper) findActivity(context.baseContext) else null
        }
    }
}
