package task

import android.app.Activity
import androidx.databinding.ViewDataBinding
import app.callbacks.MultiCallback
import app.ui2.VehicleMarketRebindCallback
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentValueActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.model.Automaker
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * One Runnable whose behaviour is chosen by kind; what payload and target hold depends on the
 * kind, and a mismatched cast fails with ClassCastException in run().
 */
class BonusClickAction(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
    @JvmField val target: Any?,
) : Runnable {

    /**
     * Takes target before payload, the reverse of the primary constructor; the Boolean is ignored.
     */
    constructor(kind: Int, target: Any?, unused: Boolean, payload: Any?) : this(kind, payload, target)

    // the other constructors (kinds 1, 7, 9, 18, 21, 26, 29) and the helpers of kinds 7, 11, 12 and 19
    // were library internals (EventBus, Guava SequentialExecutor, Java-WebSocket, WorkManager, Firebase measurement); the libraries have their own

    override fun run() {
        when (kind) {
            // kinds 0-4 were library internals (Guava/concurrent-futures callbacks, EventBus poster, font request, WorkManager delayed work); the libraries have their own
            // Skipped when the activity is null or finishing.
            5 -> {
                val activity = payload as Activity?
                if (activity != null && !activity.isFinishing) {
                    (target as Runnable).run()
                }
            }
            // kinds 6-12 were library internals (Guava futures and SequentialExecutor, Picasso, Java-WebSocket, kotlinx.coroutines LimitedDispatcher, WorkManager); the libraries have their own
            13 -> {
                val callback = target as MultiCallback
                val intent = (callback.target as DealershipsBrandActivity).intent
                intent.putExtra("DEALERSHIP_BRAND_EXTRA", payload as Automaker?)
                val activity: Activity = callback.target as DealershipsBrandActivity
                // -1 is Activity.RESULT_OK; the chosen automaker goes back through the activity's
                // own intent.
                activity.setResult(-1, activity.intent)
                (callback.target as DealershipsBrandActivity).finish()
                (callback.target as DealershipsBrandActivity).applyCloseTransition()
            }
            14 -> {
                val selection = payload as events.ProductOrderCreated
                // Verification is turned off on the method before it is copied into the request.
                selection.paymentMethod.setRequiresVerification(java.lang.Boolean.FALSE)
                val activityV = target as ValidatePaymentValueActivity
                activityV.buyRequest.paymentMethod = selection.paymentMethod
                activityV.intent.putExtra("productBuyRequest", activityV.buyRequest)
                activityV.setResult(-1, activityV.intent)
                activityV.finish()
            }
            15 -> {
                val bindingV = payload as ViewDataBinding
                val callback = target as VehicleMarketRebindCallback
                val view = callback.layout
                // The adapter keeps the rebind callback in listener, the activity in extra and
                // the page layout ids in host.
                val state = callback.host
                // The callback is removed and cleared first, so the height change is applied once
                // per rebind.
                bindingV.removeOnRebindCallback(state.listener as VehicleMarketRebindCallback)
                val activity = state.extra as VehicleMarketValueActivity
                state.listener = null
                // With one page the pager takes the view's measured height; otherwise 25 dp,
                // converted by dpToPx, is added.
                if ((state.host as IntArray).size == 1) {
                    activity.binding.viewPager.layoutParams.height = view.measuredHeight
                } else {
                    activity.binding.viewPager.layoutParams.height =
                        view.measuredHeight + AppUtils.dpToPx(25.0f).toInt()
                }
                (state.extra as VehicleMarketValueActivity).binding.viewPager.requestLayout()
            }
            16 -> {
                val b = payload as VehicleBrand
                val callback = target as MultiCallback
                val s = callback.target as VehicleSearchModelActivity
                val vehicle = s.vehicle
                // An existing vehicle that is neither being edited nor added is updated in place;
                // in every other case the brand is returned as the result.
                if (vehicle != null && !s.editVehicle && !s.addVehicle) {
                    vehicle.brand = b.getBrand()
                    (callback.target as VehicleSearchModelActivity).vehicle.brandId = b.getBrandId()
                    (callback.target as VehicleSearchModelActivity).vehicle.model = b.getModel()
                    (callback.target as VehicleSearchModelActivity).vehicle.modelId = b.getModelId()
                    // An empty or null years list skips the year screen.
                    if (b.getYears() != null && b.getYears().size > 0) {
                        (callback.target as VehicleSearchModelActivity).openModelYearScreen()
                    } else {
                        (callback.target as VehicleSearchModelActivity).onConnectivityChanged(true)
                    }
                } else {
                    // Result -1 is RESULT_OK; the progress indicator is hidden on both paths.
                    s.intent.putExtra("VEHICLE_BRAND_EXTRA", b)
                    val activity: Activity = callback.target as VehicleSearchModelActivity
                    activity.setResult(-1, activity.intent)
                    (callback.target as VehicleSearchModelActivity).finish()
                }
                (callback.target as VehicleSearchModelActivity).hideProgress()
            }
            // kinds 17-29 were Firebase/Play Services measurement internals; the library has its own
            else -> {
            }
        }
    }

    // toString of kinds 0, 6 and 7 described Guava/concurrent-futures internals; the default is used
}
