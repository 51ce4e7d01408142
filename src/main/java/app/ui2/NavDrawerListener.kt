/*
 * Refreshes the drawer menu each time the navigation drawer opens; closing and sliding do nothing.
 */
package app.ui2

import android.view.View
import drawer.DrawerEventListener

class NavDrawerListener(val activity: BaseMainActivity) : DrawerEventListener {
    override fun onOpened(drawerView: View) {
        activity.drawerMenu?.refresh()
    }

    override fun onClosed(drawerView: View) {
    }

    override fun onSlide(drawerView: View, slideOffset: Float) {
    }
}
