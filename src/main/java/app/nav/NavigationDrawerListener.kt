package app.nav

import android.view.View
import android.view.KeyEvent
import androidx.drawerlayout.widget.DrawerLayout
import br.com.jalravo.bhz.R
import app.analytics.AnalyticsTracker
import app.ui2.BaseMainActivity

class NavigationDrawerListener(private val target: KeyEvent.Callback, private val mode: Int) : DrawerLayout.DrawerListener {
  override fun onDrawerOpened(drawerView: View) {
    when (this.mode) {
      0 -> {
        // Mode 0 is the navigation view's own back-gesture handling (its back orchestrator and
        // drawer corner animation); the material NavigationView registers and runs that listener
        // itself, as those parts are private to it, so nothing is left to do here.
      }
      else -> {
        val theContext: BaseMainActivity = this.target as BaseMainActivity
        // In any mode other than 0, each open records both a tracking event and a menu screen
        // view.
        AnalyticsTracker.get(theContext).track("Sidenav")
        AnalyticsTracker.get(theContext).screen(theContext, AnalyticsTracker.message(null, R.string.screen_menu, theContext))
      }
    }
  }

  override fun onDrawerClosed(drawerView: View) {
    // Closing needs no handling in mode 1; mode 0 is handled by the navigation view itself.
  }

  /**
   * Slide progress is ignored in every mode.
   */
  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
  }

  override fun onDrawerStateChanged(newState: Int) {
  }

  fun onDrawerIdle(drawerView: View?) {
  }
}
