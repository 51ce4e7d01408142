package app.tasks

import android.graphics.Rect

/**
 * Watches the display rotation for a window; a proposed rotation is stored with its bounds under
 * [mWatchedItems] and delivered once by a posted DispatchRunnable (kind 0).
 */
open class ActivityForgotPasswordBinding {
    @JvmField val mWatchedItems: MutableList<Any?> = ArrayList()
    @JvmField var mPendingTask: Runnable? = null
    @JvmField var mRotatedBounds: Rect? = null

    open fun onRotationProposal(bounds: Rect) {}
}
