package app.ui2

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import session.SessionStore

/**
 * Keeps the side menu current: each time the drawer opens, the menu is bound again to the session
 * user (name, referral entry and partner entries can change while the screen is open).
 */
class MenuDrawerListener(private val activity: BaseMainActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.bindUserMenu(activity.user ?: SessionStore.getUser())
    }
}
