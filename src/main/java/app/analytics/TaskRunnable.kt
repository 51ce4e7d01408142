package app.analytics

import br.com.dormerix.zonaazul.activity.SearchMapActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import app.ui2.ChallengeResultHandler
import app.events.TransactionInfo
import app.events.VehicleListCallback
import org.greenrobot.eventbus.EventBus
import app.events.VehicleDebitOrderEvent

/**
 * Runs one of several small callbacks; [type] selects which one and the
 * meaning of the four arguments.
 */
class TaskRunnable : Runnable {

    /**
     * Chooses the run() branch: 0 releases a surface, 1 schedules work, 2 dispatches an event, 3
     * and 4 and 7 post events, 5 predicts, 6 and 8 submit to a store, 9 writes content, 10 and 11
     * forward capture callbacks, and any other value forwards a capture failure.
     */
    @JvmField
    val type: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        type: Int,
    ) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // (the TaskStore/AlternateTaskStore constructors, types 6 and 8, were a library's store submitters; the library has its own)

    /**
     * Each branch casts the four slots to the types it expects, so a slot with the wrong type for
     * its branch throws ClassCastException here.
     */
    override fun run() {
        when (type) {
            // (types 0, 1 and 2 were CameraX TextureView, WorkManager and Firebase transport internals; the libraries have their own)
            3 -> {
                val handler = first as ChallengeResultHandler
                val activity = handler.activity
                activity.showLoading()
                activity.transactionInfo = TransactionInfo(
                    second as Long,
                    third as String?,
                    fourth as String
                )
                // Posted sticky, so subscribers that register later still get the last transaction
                // info.
                EventBus.getDefault().postSticky(activity.transactionInfo)
            }

            4 -> {
                val viewModel = (first as SearchMapActivity)
                viewModel.activeRequest = VehicleListCallback(
                    second as Double?,
                    third as Double?,
                    fourth as Float?,
                    viewModel.pendingText
                )
                EventBus.getDefault().post(viewModel.activeRequest)
            }

            // (type 5 was the Facebook SDK's app-event predictor; the library has its own)

            // (types 6 and 8 were library store submitters; the library has its own)

            7 -> {
                // Delayed checkout request of VehicleLicensingActivity: third is the payment source,
                // fourth the service-fee segment.
                val activity = first as VehicleLicensingActivity
                val request = second as VehicleDebitRequest?
                activity.taxesCheckoutRequest = VehicleDebitOrderEvent(
                    activity.debitType,
                    request,
                    third as String?,
                    fourth as String?,
                    null,
                    null
                )
                EventBus.getDefault().post(activity.taxesCheckoutRequest)
            }

            // (type 9 was Crashlytics' user-metadata writer; types 10, 11 and the default were CameraX capture-callback forwarders; the libraries have their own)
        }
    }
}
