/*
 * Runs one stored click action, chosen by kind, that applies a saved argument to a saved target.
 * Most kinds cast the target to a callback and call it with the argument or a value taken from it,
 * while others act on an activity or a Compose state. The casts fix which target and argument
 * types each kind expects, and a mismatch throws ClassCastException.
 */
package app.fuel.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import app.ui2.SheetVisibilityAction
import config.AppConfig2
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import br.com.dormerix.zonaazul.activity.SubMenuHelpActivity
import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.model.BookingItem
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerDashboardQuote
import br.com.dormerix.zonaazul.model.MagazineLink
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import texts.ResourceCategory
import texts.ResourceKey
import kotlinx.coroutines.launch

class DeferredClickAction(
  val kind: Int,
  val target: Any?,
  val argument: Any?
) : () -> Any? {
  override fun invoke(): Any? {
    when (kind) {
      // Returns the callback's own result, or null when the target is null.
      0 -> return (target as ((SubmenuDashboard) -> Unit)?)?.invoke(argument as SubmenuDashboard)
      1 -> {
        (target as ((Insurer) -> Unit)?)?.invoke(argument as Insurer)
        return Unit
      }
      // Only the quote's id is passed, not the quote itself.
      2 -> return (target as ((Any?) -> Unit)?)?.invoke((argument as InsurerDashboardQuote).id)
      3 -> {
        (target as ((InsuranceQuote, Any?) -> Unit)?)?.invoke(argument as InsuranceQuote, null)
        return Unit
      }
      4 -> {
        // Stores the new config in the activity's state, then launches SheetVisibilityAction with
        // 0 on the activity's coroutine scope.
        val activity = target as ConfigurationAlertsActivity
        activity.userConfig.value = argument as UserConfig
        activity.coroutineScope.launch { SheetVisibilityAction(activity, 0)() }
        return Unit
      }
      5 -> {
        val activity = target as SubMenuHelpActivity
        val menu = argument as SubMenu
        // Menu ids not matched below do nothing.
        when (menu.id) {
          R.id.menu_secondary_faq -> {
            val bundle = activity.extras
            // The category comes from the activity's extras and is null when there are none.
            activity.openHelpCenter(bundle?.getString("category"), null)
          }
          R.id.menu_secondary_info -> {
            val title = AppConfig2.getText(activity, ResourceCategory.HelpSubmenu, ResourceKey.AboutTitle)
            // The page address is the configured web view base string with /#/city-rules appended.
            val url = activity.getString(R.string.webview_url) + "/#/city-rules"
            val baseActivity: BaseActivity = activity
            baseActivity.openWebView(title, url, "General info", "menu lateral", false)
            baseActivity.animateForward()
          }
          R.id.menu_secondary_report -> AnalyticsLogger.displayMessageComposer2()
          R.id.menu_secondary_sac -> {
            // The contact screen is tracked before the composer opens, while the report entry
            // opens the same composer without tracking.
            AnalyticsTracker.getInstance(activity)
              .trackScreen(activity, AnalyticsTracker.screenName(null, R.string.screen_contact_us, activity))
            AnalyticsLogger.displayMessageComposer2()
          }
        }
        return Unit
      }
      6 -> {
        (target as SubMenuPaymentActivity).openSubMenu(argument as SubMenu)
        return Unit
      }
      // Unlike most kinds, kinds 7 and 9 cast to a non-null callback, so a null target throws.
      7 -> {
        (target as (BookingItem) -> Unit).invoke(argument as BookingItem)
        return Unit
      }
      8 -> {
        val target = target as ((String?, Any?) -> Unit)?
        if (target != null) {
          val link = argument as MagazineLink
          // Type and slug are both null when the magazine link has no inner link.
          target.invoke(link.link?.type, link.link?.slug)
        }
        return Unit
      }
      9 -> {
        (target as (PaymentOption) -> Unit).invoke(argument as PaymentOption)
        return Unit
      }
      10 -> {
        (target as ((String) -> Unit)?)?.invoke(argument as String)
        return Unit
      }
      11 -> {
        (target as ((SubMenu) -> Any?)?)?.invoke(argument as SubMenu)
        return Unit
      }
      12 -> {
        (target as ((String, Any?) -> Unit)?)?.invoke("menu", (argument as SubMenu).id)
        return Unit
      }
      13 -> {
        (target as ((String, Any?) -> Unit)?)?.invoke("vehicle", argument as TagOrderVehicle)
        return Unit
      }
      else -> {
        // Every kind not listed above, including negative values, writes the reason into a state
        // holder.
        val target = target as MutableState<TagReason>
        target.value = argument as TagReason
        return Unit
      }
    }
  }
}
