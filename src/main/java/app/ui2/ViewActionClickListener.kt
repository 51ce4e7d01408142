package app.ui2

import android.view.View

/**
 * Click listener set on an open drop-down holder (the state list of the address form, the options
 * list of a sheet): it takes the holder's taps so they do not reach the form below it while the
 * list is open. [mode] tells the screens that set it apart.
 */
class ViewActionClickListener(val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tap is consumed by the holder; the list closes through its own toggle.
    }
}
