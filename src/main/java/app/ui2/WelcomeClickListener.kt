/*
 * Dispatches the welcome screen's clicks by taskType: help, a gift message toggle and two ways of
 * leaving. Leaving clears the stored dashboard tracking id and calls finishWelcome, except when
 * blocks are shown in case 2, where the visible layout fades and WelcomeDelayedAction with type 2
 * is scheduled 300 ms later.
 */
package app.ui2

import app.analytics.AnalyticsTracker as Tracker
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.WelcomeActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.databinding2.FeatureFlags as AppFlags

@Suppress("UNUSED_PARAMETER")
class WelcomeClickListener(
    private val activity: WelcomeActivity,
  private val taskType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
      when (taskType) {
        // Help: switches to light mode when the flag is set, otherwise opens the about page
        0 -> {
          // The night mode setting applies app-wide and AppCompat recreates running activities to
          // apply it; this path opens and tracks nothing.
          if (AppFlags.ran.get()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
          } else {
            val intent = Intent(activity, WebViewActivity::class.java).apply {
              putExtra("title", activity.getString(R.string.global_learn_more))
              putExtra(
                "EXTRA_TRACKING_SCREEN_NAME",
                "Welcome - Help"
              )
              putExtra("url", AppUtils.getConfigString("welcome_about_url"))
            }
            activity.startActivity(intent)
            Tracker.getInstance(activity)
                .trackEvent("Welcome", "Click", "help", "")
          }
        }

        // Toggles the gift message
        1 -> {
          activity.binding.let {
            // Visibility is read first so the button ends up activated exactly when the message is
            // shown.
            val wasVisible = it.giftMessage.visibility == View.VISIBLE

            it.giftMessage.visibility = if (wasVisible) View.GONE else View.VISIBLE
            it.giftButton.isActivated = !wasVisible
          }
        }

        // Animates the blocks out, or finishes right away
        2 -> {
          activity.binding.let {
            if (!it.showBlocks) {
              // Passing null for DASHBOARD_ID_TRACKING clears the stored id; the else branch does
              // the same for any unlisted taskType.
              AppUtils.putStringPref(activity, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", null)
              activity.finishWelcome()
            } else {
              // Without a recycler view, firstBlock fades; with one, accountsLayout fades, and the
              // two calls pass different third arguments.
              if (activity.recyclerView == null) {
                AppUtils.fadeView(it.firstBlock, true, true)
              } else {
                AppUtils.fadeView(it.accountsLayout, true, false)
              }
              DelayUtils.postDelayed(activity, WelcomeDelayedAction(activity, 2), 300L, false)
            }
          }
        }

        else -> {
          AppUtils.putStringPref(activity, "PREFS_UTILS", "DASHBOARD_ID_TRACKING", null)
          activity.finishWelcome()
        }
      }
    }
}
