/*
 * A banner that slides in over the top of an activity with a title, a message, an optional
 * underlined action and a type, then slides out again. showWithOptions fills the binding, sets the
 * status bar appearance, and either shows the banner at once or posts a delayed task. show starts
 * the slide-in and, for auto-dismissing types, schedules hideTask after duration. hide starts the
 * slide-out once; AnimationEndHandler then removes the view, resets the status bar and calls
 * onDismissListener. Every show variant ends in showWithOptions.
 */
package app.util.messages

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import app.account.handlers.DismissOnClickListener
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.analytics2.DialogFactory
import app.databinding.NotificationBinding

class AlertDialogHelper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: NotificationBinding
    /**
     * Milliseconds before hideTask runs after show, when autoDismiss is set.
     */
    val duration = 3000L
    /**
     * Holds the task posted by showWithOptions. Each new call with a positive duration cancels the
     * previous task.
     */
    var hideHandler: Handler? = Handler(Looper.getMainLooper())
    var dismissHandler: Handler = Handler(Looper.getMainLooper())
    val hideTask: PollingTask = PollingTask(this, 1)
    var autoDismiss: Boolean = false
    /**
     * Set by the first hide and never cleared, so later hide calls on this instance do nothing.
     */
    var dismissing: Boolean = false
    var displayFlags: Int = 0
    var activity: Activity? = null
    @JvmField
    var onDismissListener: DismissCallback? = null

    /** While the banner is dragged, the distance from the finger to the container's top margin. */
    var touchOffset: Int = 0

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_notification_message, this, true)
        DialogFactory.isNightMode(context)
        binding.closeButton.setOnClickListener(DismissOnClickListener(this, 1))
    }

    fun createSlideAnimation(fromY: Float, toY: Float): TranslateAnimation {
        // The Y values are fractions of the view's own height: -1 is fully above its place and 0
        // is at it.
        val a = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY)

        // Both fills keep the start and end offsets applied outside the run, so the banner stays
        // off screen after sliding out.
        a.fillAfter = true
        a.fillBefore = true
        a.duration = 250

        // Decelerates when arriving at 0 on the slide-in, and accelerates when leaving it on the
        // slide-out.
        a.setInterpolator(context, if (toY == 0f) android.R.interpolator.decelerate_quad else android.R.interpolator.accelerate_quad)

        return a
    }

    fun updateWindowInsets(type: String?) {
        val activity = activity
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                val isNightMode = DialogFactory.isNightMode(context)
                // Example: in day mode, type null or ERROR gives light status bars and FEATURE
                // gives dark ones. In night mode, only a non-null type other than FEATURE gives
                // light ones. The end of hide passes null, which is light by day and dark by
                // night.
                val lightStatusBar = if (isNightMode) type != null && type != "FEATURE" else type != "FEATURE"
                val ctrl = WindowInsetsControllerCompat(window, window.decorView)
                ctrl.setAppearanceLightStatusBars(lightStatusBar)
            }
        }
    }

    fun hide() {
        if (dismissing) return
        // The pending auto-dismiss is cancelled so it cannot fire after a manual hide.
        DelayUtils.cancelDelayed(dismissHandler)
        dismissing = true
        val a = createSlideAnimation(0f, -1f)
        a.setAnimationListener(AnimationEndHandler(this, 0))
        binding.container.startAnimation(a)
    }

    fun show() {
        visibility = View.VISIBLE
        val a = createSlideAnimation(-1f, 0f)
        a.setAnimationListener(AnimationEndHandler(this, 1))
        binding.container.startAnimation(a)
        if (autoDismiss) {
            dismissHandler = DelayUtils.postDelayed(activity, hideTask, duration, true)
        }
    }

    fun showMessage(duration: Long, title: String, message: String) {
        showInternal(title, message, duration)
    }

    fun showWithOptions(duration: Long, title: String?, message: String, type: String?, action: String?) {
        // ERROR and WARNING stay until dismissed. Any other type, or null, hides itself after
        // duration.
        this.autoDismiss = type == null || ("ERROR" != type && "WARNING" != type)
        // A null type is treated as FEATURE here, so it gives dark status bars in both modes.
        updateWindowInsets(type ?: "FEATURE")
        val textView = binding
        textView.setTitle(title)
        textView.setMessage(message)
        textView.setType(type)
        var actionText = action
        // Action text that already contains <u> is left as it is; any other text is wrapped once.
        if (actionText != null && !actionText.contains("<u>")) {
            actionText = "<u>$actionText</u>"
        }
        textView.setAction(actionText)
        // Any non-null type makes the message bold.
        textView.messageText.setTypeface(textView.messageText.typeface, if (type != null) Typeface.BOLD else Typeface.NORMAL)
        // With a positive duration the banner is not shown here; a PollingTask(this, 0) is posted
        // after duration and replaces any earlier one. A duration of zero or less shows the banner
        // now.
        if (duration > 0) {
            val handler = this.hideHandler
            if (handler != null) DelayUtils.cancelDelayed(handler)
            this.hideHandler = DelayUtils.postDelayed(activity, PollingTask(this, 0), duration, true)
        } else {
            show()
        }
    }

    fun showSimpleMessage(title: String?, message: String) {
        showInternal(title, message)
    }

    fun showTimedMessage(title: String?, message: String, duration: Long, type: String?) {
        showInternal(title, message, duration, type)
    }

    fun showError(duration: Long, message: String) {
        // Empty title and ERROR type, so this banner does not auto-dismiss.
        showInternal("", message, duration, "ERROR")
    }

    @JvmOverloads
    private fun showInternal(title: String?, message: String, duration: Long = 0, type: String? = null) {
        showWithOptions(duration, title, message, type, null)
    }

    fun setActionListener(l: View.OnClickListener?) {
        binding.container.setOnClickListener(l)
    }

    /**
     * Views of the banner; createOverlayView makes its root take the clicks or the swipe.
     */
    val views: NotificationBinding
        get() = binding

    fun getDialogView(): NotificationBinding = binding

    /**
     * Whether the banner may be swiped away; createOverlayView then gives its root a touch listener
     * instead of a click listener.
     */
    var dismissable: Boolean = true

    fun getDismiss(): Boolean = dismissable

    var dismissListener: DismissCallback?
        get() = onDismissListener
        set(value) { onDismissListener = value }

    /**
     * Closes the banner the same way the close button does.
     */
    fun dismiss() {
        hide()
    }

    fun setOnDismissListener(listener: DismissCallback) {
        this.onDismissListener = listener
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0

        @JvmStatic
        fun from(context: Context): AlertDialogHelper {
            return DialogFactory.createOverlayView(context, null)
        }

        /**
         * A new banner over the activity of [context], as [from].
         */
        @JvmStatic
        fun getInstance(context: Context): AlertDialogHelper = from(context)
    }
}
