/*
 * Routes every value from several unrelated flows through a single FlowCollector whose emit method
 * branches on kind and casts owner, payload and the value to what that branch expects. Kinds 0 to
 * 3 pass the value on: a constraints status to a listener, a page update to a coordinator, a page
 * change to a presenter's main context, or a mapped page change to a downstream collector. Kind 4
 * drives a tag dashboard activity when its dashboard loads or fails. Any other kind drives a
 * fueling checkout activity on errors and order updates. Both activity branches read current data
 * back from their view model's store instead of from the event.
 */
package app.flow

import android.content.Intent
import android.os.Build
import android.util.Log
import app.analytics.AnalyticsTracker
import app.fuel.checkout.FuelingCheckoutError
import app.fuel.checkout.FuelingCheckoutEvent
import app.fuel.checkout.FuelingCheckoutOrderUpdated
import app.fuel.checkout.FuelingCheckoutUiState
import app.fuel.checkout.FuelingSessionLoad
import app.model.WorkRecord
import app.paging.PageChange
import app.paging.PageCoordinator
import app.paging.PageReceiver
import app.paging.PageSource
import app.paging.PageUpdate
import app.paging.ui.ItemsPresenter
import app.tag.TagDashboardError
import app.tag.TagDashboardEvent
import app.tag.TagDashboardLoaded
import app.tag.TagDashboardUiState
import app.tag.TagFlowType
import app.util.messages.MessageBanner
import app.view.ViewLookup
import app.work2.LaunchBlock
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingErrorActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// One collector type shared by several flows; kind selects which flow it serves.
class StateCollector(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
) : FlowCollector<Any?> {

    /**
     * Nothing is checked before the casts, so a value, owner or payload of the wrong type throws
     * ClassCastException from emit rather than being skipped; the kind passed at construction must
     * match what the flow emits.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The payload is the WorkRecord the listener is told about, paired with each
                // status the flow produces.
                val status = value as ConstraintsStatus
                (owner as ConstraintsListener).onStateChanged(payload as WorkRecord, status)
            }
            1 -> {
                val update = value as PageUpdate
                // The coordinator and the page source are fixed when the collector is created;
                // only the update changes per emission.
                PageCoordinator.dispatchUpdate(owner as PageCoordinator, payload as PageSource, update)
            }
            2 -> {
                val event = value as PageChange
                // The message string is built only when the "Paging" tag is loggable at VERBOSE,
                // which is level 2 of android.util.Log.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val presenter = owner as ItemsPresenter
                // withContext suspends emit until the block has run on the presenter's main
                // context, so the flow's next page change is not collected before this one is
                // applied.
                withContext(
                    presenter.mainContext,
                    LaunchBlock(event, presenter, payload as PageReceiver, null, 20) as suspend CoroutineScope.() -> Any?
                )
            }
            3 -> {
                val downstream = owner as FlowCollector<Any?>
                val event = value as PageChange
                val transform = payload as Function2<Any?, Any?, Any?>
                // The event is rebuilt with its items passed through the stored transform, and
                // this emit suspends until the downstream collector has taken it.
                downstream.emit(event.mapItems(transform))
            }
            4 -> {
                val event = value as TagDashboardEvent
                val activity = owner as TagDashboardActivity
                if (event is TagDashboardError) {
                    val error = event.error
                    val message = error.message
                    val throwable = error.throwable
                    val response = error.response
                    // The HTTP status code is read from the raw response and stays null when the
                    // error carries no response.
                    val code: Int? = if (response != null) response.raw().code else null
                    val details = error.details
                    val flag = error.statusFlag
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $event -> $error \n $message\n $throwable\n $code\n $details\n $flag"
                    )
                    // The error is logged in every case but handed to the activity only while it
                    // is still alive.
                    if (AppUtils.isAlive(activity)) {
                        activity.handleApiError(error)
                    }
                }
                if (event is TagDashboardLoaded) {
                    // The dashboard is read from the view model's current state, not from the
                    // event, so it reflects whatever the store holds at this moment.
                    val dashboard = (activity.getTagViewModel().store.state.value as TagDashboardUiState).dashboard
                    val hasBalance = dashboard?.balance != null
                    if (activity.pendingRefresh) {
                        activity.refresh(false)
                    }
                    // Top-up needs a balance and activation needs none, so these two checks never
                    // both open a screen for one event.
                    if ((activity.pendingBalance || activity.pendingTopUp) && hasBalance) {
                        activity.openTopUp()
                    }
                    if (activity.pendingActivation && !hasBalance) {
                        activity.openActivation()
                    }
                    // All pending flags are cleared after every loaded event, whether or not they
                    // led to a screen, so each request is acted on at most once.
                    activity.pendingRefresh = false
                    activity.pendingTopUp = false
                    activity.pendingBalance = false
                    activity.pendingActivation = false
                    val action = activity.pendingAction
                    // actionHandled is set before the action string is checked, so an unknown
                    // action is also marked handled and any later loaded event skips it.
                    if (action != null && !activity.actionBlocked && !activity.actionHandled) {
                        activity.actionHandled = true
                        if (action == "ACTIVATE_TAG") {
                            activity.openActivation()
                        } else if (action == "REQUEST_TAG") {
                            activity.openTagFlow(
                                TagFlowType.TAG_REQUEST.key(),
                                (activity.getTagViewModel().store.state.value as TagDashboardUiState).dashboard,
                                null
                            )
                        }
                    }
                    val orderId = activity.tagOrderId
                    // A missing order id counts as -1, so only ids above zero go on; for example
                    // null becomes -1 and 0 fails the check, and both are skipped.
                    if ((orderId ?: -1L) > 0L) {
                        // The payload holds an order status string: "PENDING" reloads the
                        // dashboard for the selected vehicle, and any other value opens one of two
                        // screens for the order.
                        if (payload as String? == "PENDING") {
                            activity.getTagViewModel().loadDashboard(activity.selectedVehicle.value, true, true)
                        } else if (activity.showDeliveryStatus) {
                            val intent = Intent(activity, TagDeliveryStatusActivity::class.java)
                            intent.putExtra("tagOrderId", activity.tagOrderId)
                            activity.startActivity(intent)
                            activity.applyTransition()
                        } else {
                            // The confirmation screen goes through the activity's result launcher,
                            // with the order id and a REQUEST_CODE extra, instead of a plain
                            // startActivity.
                            val intent = Intent(activity, TagRequestConfirmationActivity::class.java)
                            intent.putExtra("tagOrderId", activity.tagOrderId)
                            intent.putExtra("REQUEST_CODE", 376)
                            activity.tagRequestLauncher.launch(intent)
                            activity.applyTransition()
                        }
                    }
                }
            }
            else -> {
                // This branch serves every kind other than 0 to 4.
                val event = value as FuelingCheckoutEvent
                val activity = owner as FuelingCheckoutActivity
                if (event is FuelingCheckoutError) {
                    val error = event.error
                    val title = error.title
                    val throwable = error.throwable
                    val message = error.message
                    val response = error.response
                    val code: Int? = if (response != null) response.raw().code else null
                    val details = error.details
                    val flag = error.statusFlag
                    Log.i(
                        "ScreenApi>",
                        "\"lifecycleScope|state: $event -> $error \n $message\n $throwable\n $code\n $details\n $flag"
                    )
                    if (AppUtils.isAlive(activity)) {
                        // A separate error screen is opened only when there is no throwable, a
                        // title or message exists, and the error did not come from
                        // FuelingSessionLoad. For example, a message with a null throwable from
                        // another source opens the screen, while the same error with a throwable
                        // goes to handleApiError.
                        if (throwable == null && (title != null || message != null) &&
                            error.sourceClass != FuelingSessionLoad::class.java
                        ) {
                            val intent = Intent(activity, FuelingErrorActivity::class.java)
                            intent.putExtra("recoverable", error.recoverable)
                            intent.putExtra("title", title)
                            intent.putExtra("viewTitle", error.viewTitle)
                            intent.putExtra("message", message)
                            intent.putExtra("amount", error.amount)
                            // The current checkout session is read from the view model state so
                            // the error screen receives it along with the error fields.
                            intent.putExtra(
                                "session",
                                (activity.getCheckoutViewModel().store.state.value as FuelingCheckoutUiState).session
                            )
                            // The error screen is started for a result, so its answer comes back
                            // through the activity's onActivityResult with this request code.
                            activity.startActivityForResult(intent, 712)
                        } else {
                            activity.handleApiError(error)
                        }
                    }
                }
                if (event is FuelingCheckoutOrderUpdated) {
                    // The order comes from the store's state, so a null order makes this event do
                    // nothing.
                    val order = (activity.getCheckoutViewModel().store.state.value as FuelingCheckoutUiState).order
                    if (order != null) {
                        when (order.status) {
                            "AUTH_CHALLENGE" -> activity.startAuthChallenge(order.id, "FUEL")
                            "FINISHED" -> {
                                // The payload is the fuel session, or null, in which case a null
                                // session id is passed on.
                                val session = payload as FuelSession?
                                activity.onOrderFinished(session?.id, order)
                                val tracker = AnalyticsTracker.getInstance(activity)
                                val total = order.total
                                val id = order.id
                                val paymentType = order.paymentType
                                val plate = activity.vehicle?.registrationPlate
                                val redeemCode = activity.paymentRequest?.redeemCode
                                val model = activity.vehicle?.model
                                val wallet = activity.paymentRequest?.paymentMethod?.wallet
                                // The purchase is logged with the fixed type "FUEL"; the vehicle
                                // and payment fields may each be null when the activity has no
                                // vehicle or payment request.
                                tracker.logPurchase(
                                    total, id, "FUEL", paymentType, plate, redeemCode, null, null, model, null, wallet
                                )
                            }
                            "PAYMENT_REJECTED" -> {
                                // The order's own title is used when present, with the
                                // payment-denied string resource as the fallback.
                                var title = order.title
                                if (title == null) {
                                    title = activity.getString(R.string.global_payment_denied_title)
                                }
                                MessageBanner.show(
                                    ViewLookup.contentView(activity, null), title, order.message, 300L, "ERROR"
                                )
                            }
                            "AUTH_FINGERPRINT" -> activity.startFingerprintAuth(order.id, "FUEL")
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
