/*
 * Runs one deferred UI step chosen by the integer kind given at construction. It casts the stored
 * target to the one type that kind expects and calls into it. The caller must pair kind and target
 * correctly: a target of the wrong type throws ClassCastException when run. A kind with no branch
 * does nothing, since the when has no else.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import booking.ui.BookingSheetType
import br.com.dormerix.zonaazul.activity.NpsActivity
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.activity.SplashActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.launch
import session.SessionStore

// Runnable that performs one of several deferred actions on its target, selected by kind.
class DeferredActionRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as NpsActivity).animatePanel(true, true)
            }
            1 -> {
                val activity = target as OTPRequestCodeActivity
                val input = activity.codeInput
                val editText = input?.editText
                // requestFocus returns false when the field cannot take focus, so the soft
                // keyboard is only requested once the code field actually holds focus.
                // SHOW_IMPLICIT marks the request as not started by the user.
                if (editText != null && editText.requestFocus()) {
                    val imgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            2 -> {
                (target as RegisterInfoActivity).imageBottomSheet.show()
            }
            3 -> {
                (target as SplashActivity).checkReady()
            }
            4 -> {
                val activity = target as TollPlannerRouteDetailActivity
                val intent = Intent(activity, TagDashboardActivity::class.java)
                // Prefers the vehicle already on the activity and falls back to the session's
                // current one, then writes the result back so later uses skip the lookup. When
                // both are null, the dashboard opens without a registrationPlate extra.
                val sessionData = activity.vehicle ?: SessionStore.currentVehicle(activity)
                activity.vehicle = sessionData
                sessionData?.apply { intent.putExtra("registrationPlate", registrationPlate) }
                activity.startActivity(intent)
                activity.transitionFromRight()
            }
            5 -> {
                (target as UploadGalleryActivity).postVehicleRequest()
            }
            6 -> {
                val activity = target as VehicleCRLVActivity
                // retryPending is reset before the reload starts, so anything that reads it during
                // loadStatus sees no retry pending.
                activity.retryPending = false
                activity.loadStatus(false)
            }
            7 -> {
                (target as VehicleMarketValueActivity).reload()
            }
            8 -> {
                val request = target as PermissionRequest
                // Grants every resource the web page asked for, exactly as getResources() lists
                // them.
                request.grant(request.getResources())
            }
            // (kinds 9 and 10 were Material button / SwipeRefreshLayout internals; the libraries have their own)
            11 -> {
                val activity = target as BookingAvailabilityActivity
                // The sheet type is set before showing so the sheet opens with coupon content.
                // show() suspends, which is why it is launched in the activity's scope.
                activity.sheetType.value = BookingSheetType.COUPON
                activity.scope.launch { activity.modalBottomSheetState.show() }
            }
            12 -> {
                val activity = target as MagazineHomeActivity
                // The deep-link path names the article to open.
                activity.openArticle(activity.path)
                // The path is cleared after use so the same deep link is handled only once.
                activity.path = null
            }
            13 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            // (kinds 14 and 15 were library internals (an event queue, Material carousel); the libraries have their own)
            16 -> {
                val activity = target as ParkingAccessCheckoutActivity
                // Reads the view model's current order when the runnable runs, not when it was
                // created.
                activity.handleOrderStatus(activity.viewModel.currentOrder.value)
            }
            // (kinds 17-28 and the default kind were library internals: Material dropdown/text field, Clarity SDK, androidx
            // activity recreate, a share selector, a media surface holder, a view-tree logger; the libraries have their own)
        }
    }
}
