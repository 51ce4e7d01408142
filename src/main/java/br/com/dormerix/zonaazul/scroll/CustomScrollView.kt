/*
 * A ScrollView whose scrolling can be switched off at runtime. While scrollingEnabled is false,
 * both touch interception and touch handling return false, so the view neither takes gestures from
 * its children nor scrolls. When it is true, the stock ScrollView behaviour runs.
 */
package br.com.dormerix.zonaazul.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    @JvmField
    var scrollingEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (this.scrollingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Returning false leaves the gesture with the child views.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (this.scrollingEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    /**
     * Has the same effect as assigning scrollingEnabled directly, since the flag is read again on
     * each touch event.
     */
    fun setEnableScrolling(enabled: Boolean) {
        this.scrollingEnabled = enabled
    }
}
