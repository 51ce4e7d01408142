package app.ui2

import android.view.View

/**
 * Click listener of overlay containers; kind 5 only consumes the click, so taps on an open option
 * list do not fall through to the form beneath it.
 */
class CardFlow(@JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // consumed: nothing beneath the container receives it
    }
}
