package app.dispatch

import android.view.View
import app.ui2.DrawerToggleController

/**
 * Navigation-icon click; [kind] selects what [target] is and what the click does.
 */
class NavigationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The main screens' toolbar icon opens or closes the drawer.
            3 -> (target as DrawerToggleController).toggle()
        }
    }
}
