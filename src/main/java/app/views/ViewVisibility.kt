package app.views

import android.view.View

/** Shows or hides a view; hidden views are GONE, or INVISIBLE when they must keep their space. */
object ViewVisibility {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, keepSpace: Boolean) {
        view.visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
    }
}
