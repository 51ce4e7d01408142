package clicks

import android.view.View

/**
 * Wraps a click listener so that taps coming less than 300 ms after the last one that went through
 * are dropped; rapid taps on a button fire its action once.
 */
class ClickDebouncer(private val listener: View.OnClickListener) : View.OnClickListener {
    private var lastClickMillis = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickMillis < 300L) return
        lastClickMillis = now
        listener.onClick(v)
    }
}
