/*
 * Packs many small callback bodies into one Function1: kind, fixed at construction, picks the
 * body, and target is the object it acts on. Each branch casts target and the argument o to the
 * types it expects, then either writes into target and returns Unit, or returns a value. Some
 * branches return a Boolean, a match group or a held value. The branches write into a cache,
 * Compose semantics or state, or an autofill node. Others filter a stream, compare vehicles,
 * finish tag screens with a result, route fuel dashboard items, show an odometer sheet, or format
 * a CEP field.
 */
package app.database2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.IntSize
import app.analytics.AnalyticsTracker
import app.compose.clickable.TemplateFiller
import app.intercom.FlowLauncher
import app.state.VehicleTagType
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.OdometerSheet
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import links.LinkOpener
import cache.EventCache
import app.ui.form.FieldAddress
import holder.ValueHolder
import kotlin.jvm.internal.Ref
import session.SessionStore
import sqlitedb.SqliteDatabase
import strings.StringExtensions
import java.util.Locale

/**
 * Lambda bodies shared by several screens; [kind] selects which body runs on [target].
 */
class PositionListener(target: Any?, kind: Int) : Function1<Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    /**
     * A kind whose target or argument has the wrong type throws ClassCastException at the first
     * cast, before any side effect. Any kind outside 0 to 12, negative ones included, falls into
     * the holder branch at the end.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val cache = target as EventCache
                val db = o as SqliteDatabase
                cache.database = db
                return Unit
            }
            1 -> {
                val type = target as ContentType
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentType = type
                return Unit
            }
            2 -> {
                // The node may be null; then no bounding box is written, yet the call still
                // returns Unit.
                val node = target as AutofillNode?
                val coordinates = o as LayoutCoordinates
                node?.boundingBox = coordinates.boundsInWindow()
                return Unit
            }
            3 -> {
                val state = target as MutableFloatState
                val coordinates = o as LayoutCoordinates
                // Only the width of the measured size is kept, as a float. The height is ignored.
                state.floatValue = coordinates.size.width.toFloat()
                return Unit
            }
            4 -> {
                (target as MutableIntState).intValue = (o as IntSize).width
                return Unit
            }
            5 -> {
                // Lets every item through except the first null.
                val ref = target as Ref.BooleanRef
                var keep = true
                // The flag lives in the shared BooleanRef, so state carries across calls. With a
                // fresh ref, the inputs a, null, null give true, false, true. Reusing a ref that
                // is already set lets every null through.
                if (!ref.element && o == null) {
                    ref.element = true
                    keep = false
                }
                return keep
            }
            6 -> {
                val activity = target as TagReleaseActivity
                val vehicle = o as TagOrderVehicle
                val selected = activity.selectedVehicle.value as TagOrderVehicle?
                return vehicle.registrationPlate == selected?.registrationPlate
            }
            7 -> {
                val activity = target as TagReplaceActivity
                val reason = o as TagReason?
                activity.intent.putExtra("ORIGIN", VehicleTagType.TAG_REQUEST.value)
                activity.intent.putExtra("tagReason", reason)
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.transitionFromLeft()
                return Unit
            }
            8 -> {
                val activity = target as TagRequestConfirmationActivity
                val type = o as String
                // Only the exact string "confirm" sets automaticRecharge. Any other value, the
                // empty string included, is tracked as a dismissal but still finishes with
                // RESULT_OK.
                if (type == "confirm") {
                    AnalyticsTracker.from(activity).track("activate_auto_recharge")
                    activity.intent.putExtra("automaticRecharge", true)
                } else {
                    AnalyticsTracker.from(activity).track("dismiss_auto_recharge")
                }
                activity.setResult(-1, activity.intent)
                activity.finish()
                activity.transitionFromLeft()
                return Unit
            }
            // Returns the group at that index, which is null for a group that did not take part in
            // the match.
            9 -> return (target as MatchGroupCollection)[o as Int]
            10 -> {
                val activity = target as FuelDashboardActivity
                val dashboard = o as SubmenuDashboard
                val id = dashboard.id
                // The four known ids each launch their own flow and return early. A null or
                // unknown id falls through to the URL handling below.
                if (id != null) {
                    when (id) {
                        "FIND_ELECTRIC_RECHARGING" -> {
                            AnalyticsTracker.from(activity).track("zletric_interaction")
                            val bundle = Bundle()
                            val screenName = activity.getString(R.string.screen_zletric)
                            // The screen-name resource is used as a format string with "fuel" as
                            // its argument.
                            bundle.putString("trackingScreenName", String.format(screenName, "fuel"))
                            val launcher = FlowLauncher(activity, "FIND_ELECTRIC_RECHARGING")
                            launcher.extras = bundle
                            launcher.launch(0)
                            return Unit
                        }
                        "store-locator" -> {
                            FlowLauncher(activity, "store-locator").launch(0)
                            return Unit
                        }
                        "shellbox" -> {
                            activity.startActivity(Intent(activity, FuelingHomeActivity::class.java))
                            activity.transitionFromRight()
                            return Unit
                        }
                        "control" -> {
                            FlowLauncher(activity, "control").launch(0)
                            return Unit
                        }
                    }
                }
                // The vehicle is read from the session store only when none is set, before the URL
                // template needs it.
                if (activity.vehicle == null) {
                    activity.vehicle = SessionStore.currentVehicle(activity)
                }
                val urlTemplate = dashboard.url
                val filledUrl = if (urlTemplate != null) {
                    TemplateFiller.fillVehicleTemplate(urlTemplate, activity.vehicle, activity.user?.id)
                } else {
                    null
                }
                // An item with no URL, or whose template fills to null, returns null with no
                // navigation and no tracking.
                if (filledUrl == null) {
                    return null
                }
                // An unrecognised type opens nothing, but the id is still tracked below.
                when (dashboard.type) {
                    "WEBVIEW" -> activity.openWebView(null, filledUrl, activity.tag, null, false)
                    "IN_APP_BROWSER" -> LinkOpener.getInstance().open(activity, Uri.parse(filledUrl))
                    "EXTERNAL" -> {
                        // URLs containing "demo-parking" go to the deep-link router, with a flag
                        // set by whether a user is present. All other URLs are opened through an
                        // ACTION_VIEW intent.
                        if (StringExtensions.contains(filledUrl, "demo-parking", false)) {
                            DeepLinkRouter.handleDeepLink(activity, Uri.parse(filledUrl), false, activity.user != null, false)
                        } else {
                            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(filledUrl)))
                        }
                    }
                }
                // A null id ends here after any navigation. Otherwise the event name is the id
                // lowercased with Locale.ROOT, so "Parking_Map" becomes "parking_map" whatever the
                // device locale.
                val trackedId = dashboard.id ?: return null
                AnalyticsTracker.from(activity).track(trackedId.lowercase(Locale.ROOT))
                return Unit
            }
            11 -> {
                val activity = target as FuelingReceiptActivity
                val sheet = o as OdometerSheet
                // The banner takes its title, text and action label from the sheet, with the third
                // argument left null.
                activity.odometerBottomSheet.setBanner(Banner(sheet.title, sheet.text, null, sheet.actionLabel))
                activity.odometerBottomSheet.show()
                return Unit
            }
            12 -> {
                val fieldAddress = target as FieldAddress
                val value = o as String
                fieldAddress.setErrorsShown(false)
                val address = fieldAddress.address
                // The formatted text is asserted non-null, so a null from formatCep throws
                // NullPointerException here, after error display was already switched off.
                val formattedCep = PriceFormatter.formatCep(value)!!
                fieldAddress.setText(formattedCep)
                val listener = fieldAddress.onValueChanged
                // The listener gets the raw input, not the formatted one, tagged "ZIPCODE", on
                // every change and before the length check.
                listener?.invoke(value, "ZIPCODE")
                // Only raw input of exactly 8 characters counts as a complete CEP. "01310100"
                // stores the formatted value in the field and in any InsurerAddress held by
                // address. "0131010" clears the address value instead.
                if (value.length == 8) {
                    fieldAddress.setValue(formattedCep)
                    if (address != null) {
                        val insurerAddress = address.value as InsurerAddress?
                        if (insurerAddress != null) {
                            insurerAddress.cep = formattedCep
                        }
                    }
                } else if (address != null) {
                    address.value = null
                }
                return Unit
            }
            else -> {
                // The holder's current value is returned unchanged, and the argument o is ignored.
                val holder = target as ValueHolder
                return holder.value
            }
        }
    }
}
