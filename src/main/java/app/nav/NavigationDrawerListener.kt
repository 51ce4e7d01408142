package app.nav

import android.view.View
import android.view.KeyEvent
import android.widget.FrameLayout
import br.com.jalravo.bhz.R
import com.google.android.material.navigation.NavigationView
import app.analytics.AnalyticsTracker
import app.analytics.BillingDayClickLambda
import app.analytics.listeners.AnalyticsTrackerListener
import app.drawer.DrawerListener
import app.ui2.BaseMainActivity

class NavigationDrawerListener(private val target: KeyEvent.Callback, private val mode: Int) : DrawerListener {
  override fun onDrawerOpened(drawerView: View) {
    when (this.mode) {
      0 -> {
        // Only reacts when the opened drawer is the target view itself.
        if (drawerView == this.target as NavigationView) {
          this.target.x.also { tracker ->
            drawerView.post(BillingDayClickLambda(tracker, 22))
          }
        }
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
    when (this.mode) {
      0 -> {
        // Close handling likewise applies only to the target view.
        if (drawerView == this.target as NavigationView) {
          this.target.x.also { tracker ->
            val listener: AnalyticsTrackerListener? = tracker.listener as AnalyticsTrackerListener?
            if (listener != null) {
              // The listener is optional; with none set, closing skips this notification.
              listener.onClosed(tracker.view as FrameLayout)
            }
          }
          // h runs only when t holds and s is nonzero, so s is reset and h called with the current
          // size at most once until s changes again.
          if (this.target.t) {
            if (this.target.s != 0) {
              this.target.s = 0
              this.target.h(this.target.width, this.target.height)
            }
          }
        }
      }
      else -> {
      }
    }
  }

  /**
   * Slide progress is ignored in every mode.
   */
  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
  }

  fun onDrawerIdle(drawerView: View?) {
  }
}
