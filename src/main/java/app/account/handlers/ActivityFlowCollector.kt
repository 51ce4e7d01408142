/*
 * Routes values emitted by view-model state flows to the screen that collects them. A single
 * collector class serves many screens, and the integer kind fixed at construction decides both how
 * the emitted value is cast and what the target is cast to. Most branches log failures and show
 * them only while the activity is alive. They react to success states by navigating, returning a
 * result and finishing, updating Compose state, or relaunching work on the view model's scope.
 * Several branches read the view model's current UI state rather than the emitted value, so they
 * rely on the view model storing that data before it emits the event.
 */
package app.account.handlers

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDashboardActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeDetailsActivity
import br.com.dormerix.zonaazul.activity.clube.ClubeThankYouActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.utils.AppUtils as ActivityUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.club.ClubState
import app.club.ClubeSuccess
import app.club.ErrorResult
import com.google.gson.Gson
import fuel.FuelFailure
import fuel.FuelLoaded
import fuel.FuelMileageSaved
import fuel.FuelNavigateBack
import fuel.FuelNextStep
import fuel.FuelProviderError
import fuel.FuelSessionStarted
import fuel.FuelState
import fuel.FuelUiState
import fuel.FuelingCodeScreen
import fuel.FuelingFormSource
import insurer.AssistanceCheckoutFailure
import insurer.AssistanceCheckoutState
import insurer.AssistanceCheckoutSuccess
import insurer.HiredAssistanceFailure
import app.insurance.form.HiredAssistanceState
import insurer.InsurerDashboardFailure
import app.insurance.form.InsurerDashboardState
import insurer.InsurerDashboardSuccess
import app.insurance.form.InsurerSavedSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.flow.FlowLauncher
import tag.TagDataLoaded
import tag.TagFailure
import tag.TagIdle
import app.state.LoadingState
import tag.TagOrderFinished
import tag.TagOrderRetry
import tag.TagRequestCreated
import tag.TagState
import tag.TagSuccess
import app.state.ZalreLorViewState as TagUiState
import app.analytics2.DialogFactory

/**
 * Flow collector shared by several screens: [kind] selects the handler
 * and [target] is the object that handler acts on.
 */
class ActivityFlowCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {

    // (the channel constructor, kind 6, was a kotlinx.coroutines sending collector; the library has its own)

    override suspend fun emit(value: Any?) {
        // Kind alone picks the branch. The casts inside each branch throw ClassCastException if
        // the emitted value or the target does not match that kind, so a collector must be built
        // with the kind that matches its flow and screen. Kinds without a branch, such as 5 to 9,
        // 12, or anything above 24, match nothing and the value is dropped.
        when (kind) {
            // The value must be a non-null Boolean. A null emission fails this cast.
            0 -> flashFlag(value as Boolean)
            1 -> {
                val state = value as AssistanceCheckoutState
                val activity = this.target as AssistanceCheckoutActivity
                // Success and failure are checked independently, so a state that is neither does
                // nothing.
                if (state is AssistanceCheckoutSuccess) {
                    // The builder is kept in a local so a dismiss listener can be attached after
                    // the timed message is requested.
                    val builder = DialogFactory.createOverlayView(activity, null)
                    // A missing title passes null and a missing message becomes an empty string.
                    // The message is shown for 1000 ms, tagged SUCCESS.
                    builder.showTimedMessage(
                        state.message?.title,
                        state.message?.message.orEmpty(),
                        1000L,
                        "SUCCESS",
                    )

                    // Finishing from the dismiss listener rather than right away keeps the
                    // checkout screen open until the success message goes away.
                    builder.setOnDismissListener { activity.finish() }
                }
                // The error is shown only when ActivityUtils.isAlive returns true for the
                // activity. Otherwise the failure is ignored.
                if (state is AssistanceCheckoutFailure && ActivityUtils.isAlive(activity)) {
                    activity.showError(state.error)
                }
            }
            2 -> {
                val state = value as HiredAssistanceState
                val activity = this.target as HiredAssistanceActivity
                if (state is HiredAssistanceFailure) {
                    val error = state.error
                    // The error may be null, so the log prints null for its message and showError
                    // receives whatever the state carried.
                    Log.e("HiredAssistance>>", "Error: " + error?.message)
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
            }
            3 -> {
                val state = value as InsurerDashboardState
                val activity = this.target as InsurerDashboardActivity
                if (state is InsurerDashboardFailure) {
                    val error = state.error
                    // The log dumps every field of the error through null-tolerant calls. It runs
                    // even when the activity is no longer alive.
                    Log.i("InsurerDashboard>>", "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}")

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is InsurerDashboardSuccess) {
                    // If neither auto-open flag is set, the quotation opens when startQuotation or
                    // firstLoad is true, and nothing happens otherwise. If either auto-open flag
                    // is set, the saved insurer opens regardless of the quotation flags. Example:
                    // autoOpenPolicyUpload true and startQuotation true opens the saved insurer,
                    // not the quotation.
                    if (!activity.autoOpenSavedInsurer && !activity.autoOpenPolicyUpload) {
                        if (activity.startQuotation) {
                            activity.openQuotation()
                        } else if (activity.firstLoad) {
                            activity.openQuotation()
                        }
                    } else {
                        activity.openSavedInsurer()
                    }
                }
            }
            4 -> {
                // A type check is used instead of a cast, so any other state on this flow is
                // ignored without error, and the target is cast only once a success arrives.
                if (value is InsurerSavedSuccess) {
                    val activity = this.target as InsurerSavedActivity
                    // Opened to upload the policy: the picker opens once the insurer is loaded.
                    if (activity.autoOpenPolicyUpload) {
                        activity.openPolicy(null)
                    }
                }
            }
            // (kinds 5-9 were kotlinx.coroutines flow/channel internals; the library has its own)
            10 -> {
                val state = value as ClubState
                val activity = this.target as ClubeDashboardActivity
                // Unlike the insurer branches, the error goes through DialogUtils.showError
                // together with the activity's tag.
                if (state is ErrorResult) {
                    if (ActivityUtils.isAlive(activity)) {
                        val error = state.errorEvent
                        DialogUtils.showError(activity, error, 1, activity.tag)
                    }
                } else if (state is ClubeSuccess) {
                    // NEW_TASK with CLEAR_TOP means an existing thank-you screen in the task is
                    // brought forward with the activities above it cleared, instead of a second
                    // one being stacked. The activity's content is forwarded under the key
                    // content.
                    val intent = Intent(activity, ClubeThankYouActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("content", activity.content)
                    }
                    activity.startActivity(intent)
                    // The forward animation is applied right after startActivity so it covers the
                    // move to the thank-you screen.
                    activity.animateForward()
                } else {
                    // Only failure and success are expected here; any other state throws.
                    throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                val state = value as ClubState
                // Same handling as kind 10 for the details screen. Both screens lead to the same
                // thank-you activity, each passing its own content.
                val activity = this.target as ClubeDetailsActivity
                if (state is ErrorResult) {
                    if (ActivityUtils.isAlive(activity)) {
                        val error = state.errorEvent
                        DialogUtils.showError(activity, error, 1, activity.tag)
                    }
                } else if (state is ClubeSuccess) {
                    val intent =
                        Intent(activity, ClubeThankYouActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("content", activity.content)
                        }
                    activity.startActivity(intent)
                    activity.animateForward()
                } else {
                    // As in kind 10, a state other than error or success throws out of emit, which
                    // ends the collection.
                    throw NoWhenBranchMatchedException()
                }
            }
            // (kind 12 was an obfuscated library store's state collector; the library has its own)
            13 -> {
                val state = value as TagState
                val activity = this.target as TagCheckoutActivity
                // Failures and order events are handled in separate checks, so a failure state
                // never reaches the payment handling below.
                if (state is TagFailure) {
                    val error = state.error
                    Log.i("ScreenApi>", "\"lifecycleScope|state: $state -> $error \n ${error.message}\n ${error.throwable}\n ${error.response?.code()}\n ${error.extras}\n ${error.supportChat}")
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is TagOrderFinished) {
                    // The payment result is read from the view model's current UI state, not from
                    // the event, so orderFinish must be stored before TagOrderFinished is emitted.
                    // A null result makes this event a no-op.
                    val paymentResult = (activity.viewModel.state.value as TagUiState).orderFinish
                    if (paymentResult != null) {
                        // Statuses not listed here, including null, match no branch and nothing
                        // happens.
                        when (paymentResult.status) {
                            "PAYMENT_APPROVED", "PENDING" -> {
                                if (activity.returnResult) {
                                    // The balance goes back to the caller on the activity's own
                                    // intent, so the extras the screen was started with are
                                    // returned along with it.
                                    activity.intent.putExtra("balance", paymentResult.balance)
                                    activity.setResult(Activity.RESULT_OK, activity.intent)
                                    activity.finish()
                                    activity.animateBack()
                                } else {
                                    Intent(activity, TagDashboardActivity::class.java).apply {
                                        putExtra("orderStatus", paymentResult.status)
                                        putExtra("tagOrderId", paymentResult.tagOrderId)
                                        // automaticRechargeEnabled defaults to false when the
                                        // result omits it. Assigning flags replaces any flags
                                        // already on the intent rather than adding to them.
                                        putExtra("automaticRechargeEnabled", paymentResult.automaticRechargeEnabled ?: false)
                                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        activity.startActivity(this)
                                    }
                                    activity.animateBack()
                                    // finishAfterTransition lets any exit transition run before
                                    // this screen closes.
                                    activity.finishAfterTransition()
                                }

                                // Both approved and pending orders navigate, but only approved
                                // ones are reported as a purchase.
                                if (paymentResult.status == "PAYMENT_APPROVED") {
                                    // The second argument is the number of registration plates on
                                    // the checkout body's tag order, or 0 when any link in that
                                    // chain is null.
                                    val order = BaseActivity.buildProductOrder(
                                        null,
                                        activity.checkoutBody?.tagOrder?.registrationPlates?.size ?: 0,
                                        paymentResult.total,
                                        null,
                                        paymentResult.category,
                                    )
                                    // The last argument is a fixed wallet label whenever
                                    // walletCardType is non-null, and null otherwise. The card
                                    // type's own value is not sent.
                                    AnalyticsTracker.getInstance(activity).trackPurchase(
                                        order,
                                        paymentResult.id,
                                        paymentResult.category,
                                        paymentResult.paymentType,
                                        activity.vehicle?.registrationPlate,
                                        activity.checkoutBody?.payment?.redeemCode,
                                        activity.checkoutBody?.payment?.walletCardType?.let { "GOOGLEPAY" }
                                    )
                                }
                            }
                            "PAYMENT_REJECTED" -> {
                                // A title from the result takes priority over the string resource.
                                // The message shows for 300 ms tagged ERROR, and the screen stays
                                // open so the user can retry.
                                val errorTitle =
                                    paymentResult.title ?: activity.getString(R.string.toll_tag_recharge_error_title)
                                DialogFactory.createOverlayView(activity, null).showTimedMessage(
                                    errorTitle,
                                    paymentResult.message.orEmpty(),
                                    300L,
                                    "ERROR",
                                )
                            }
                            "AUTH_CHALLENGE" -> {
                                // Challenge and fingerprint steps are handed to the activity with
                                // the order id and category. This branch neither finishes nor
                                // navigates.
                                activity.startChallengeFlow(paymentResult.id, paymentResult.category)
                            }
                            "AUTH_FINGERPRINT" -> {
                                activity.startOrderFingerprint(paymentResult.id, paymentResult.category)
                            }
                        }
                    }
                } else if (state is TagOrderRetry) {
                    // Loading is set first so the screen shows progress before the resubmission
                    // starts.
                    activity.viewModel.updateState(LoadingState)
                    // The pending body is edited in place: payment and tagRequest are cleared, and
                    // for a TAG_REQUEST origin the tag order is copied from the current checkout
                    // body. If pendingCheckoutBody is null, nothing is edited but submitCheckout
                    // is still called with null.
                    activity.pendingCheckoutBody?.let { checkout ->
                        checkout.payment = null
                        checkout.tagRequest = null
                        if (checkout.origin == "TAG_REQUEST") checkout.tagOrder = activity.checkoutBody?.tagOrder
                    }
                    val viewModel = activity.viewModel
                    val checkoutBody = activity.pendingCheckoutBody
                    // The launch runs in viewModelScope, so the resubmission is tied to the view
                    // model rather than to this collector. emit returns without waiting for it.
                    viewModel.viewModelScope.launch { viewModel.submitCheckout(checkoutBody) }
                }
            }
            14 -> {
                val state = value as TagState
                val activity = this.target as TagDeliveryStatusActivity
                // Only failures are handled for the delivery-status screen. Every other state is
                // ignored.
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
            }
            15 -> {
                val state = value as TagState
                val activity = this.target as TagPortabilityActivity
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is TagSuccess) {
                    // On success, portabilitySuccess true is put on the activity's own intent and
                    // returned as the OK result before the screen closes.
                    activity.intent.putExtra("portabilitySuccess", true)
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                    activity.animateBack()
                }
            }
            16 -> {
                val state = value as TagState
                val activity = this.target as TagRechargeActivity
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "TagRequestViewModel>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error.message}\n ${error.throwable}\n ${error.response?.code()}\n ${error.extras}\n ${error.supportChat}"
                    )
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is TagRequestCreated) {
                    val intent = Intent(activity, TagCheckoutActivity::class.java).apply {
                        putExtra("REQUEST_CODE", 101)

                        // copies the request body through JSON into a checkout body
                        val gson = Gson()
                        // The request params are serialised to JSON and read back as
                        // TagCheckoutBody. Fields therefore carry over by matching JSON names, and
                        // anything without a counterpart is dropped. The result is stored in the
                        // intent as the tagRequestBody extra.
                        putExtra(
                            "tagRequestBody",
                            gson.fromJson(
                                gson.toJson(activity.viewModel.buildRequestParams(true)),
                                TagCheckoutBody::class.java
                            )
                        )
                    }
                    // Starting through checkoutLauncher sends the checkout's result back to the
                    // callback this activity registered with that launcher.
                    activity.checkoutLauncher.launch(intent)
                    activity.animateForward()
                }
            }
            17 -> {
                val state = value as TagState
                val activity = this.target as TagReleaseActivity
                // The state holder is read once up front, and the success branch below writes the
                // new type list into it.
                val allowedTypes = activity.allowedTypes
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error.message}\n ${error.throwable}\n ${error.response?.code()}\n ${error.extras}\n ${error.supportChat}"
                    )

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is TagSuccess) {
                    // Upload details come from the view model's current state. A missing size
                    // limit falls back to 5 MB, and a missing type list falls back to JPEG images
                    // and PDF. Example: maxFileSizeMB null and allowedTypes null gives 5 and those
                    // two types.
                    val response = (activity.viewModel.state.value as TagUiState).upload
                    if (response != null) {
                        // uploadUrl and attachmentKey are plain fields set on the activity, while
                        // the size limit is written through intValue on its state holder.
                        activity.uploadUrl = response.url
                        activity.attachmentKey = response.key
                        activity.maxFileSizeMb.intValue = response.maxFileSizeMB ?: 5
                        allowedTypes.value = response.allowedTypes ?: listOf("image/jpeg", "application/pdf")

                        Log.i(
                            "UPLOAD>",
                            "Fetched: uploadUrl: ${activity.uploadUrl} \nattachmentKey: ${activity.attachmentKey} \nmaxFileSizeMB: ${activity.maxFileSizeMb.intValue} \nallowedTypes: ${allowedTypes.value}"
                        )
                    }
                }
            }
            18 -> {
                val state = value as TagState
                val activity = this.target as TagReplaceActivity
                if (state is TagFailure) {
                    val error = state.error
                    // Failure-only handling, as for the delivery-status screen. Other states leave
                    // this screen unchanged.
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
            }
            19 -> {
                val state = value as TagState
                val activity = this.target as TagRequestActivity
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "TagRequestViewModel>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                // A created request hands over to the activity's own startCheckout instead of
                // building the checkout intent here, as kind 16 does.
                if (state is TagRequestCreated) {
                    activity.startCheckout()
                }
            }
            20 -> {
                val state = value as TagState
                val activity = this.target as TagRequestConfirmationActivity
                if (state is TagFailure) {
                    val error = state.error
                    Log.i(
                        "InsurerDashboard>>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )

                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is TagDataLoaded) {
                    // The loaded data is cast to a nullable SimpleText, so null is accepted but
                    // data of any other type throws here.
                    activity.tagRequest.value = state.data as SimpleText?
                }
            }
            21 -> {
                val state = value as FuelState
                val activity = this.target as FuelDashboardActivity
                if (state is FuelFailure) {
                    val error = state.error
                    Log.i(
                        "ScreenApi>",
                        "\"lifecycleScope|state: $state -> $error \n ${error?.message}\n ${error?.throwable}\n ${error?.response?.code()}\n ${error?.extras}\n ${error?.supportChat}"
                    )
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                } else if (state is FuelLoaded) {
                    // Only the zletric partner triggers extra work once data is loaded. It
                    // launches the FIND_ELECTRIC_RECHARGING flow with 0, and any other partner
                    // does nothing.
                    when (activity.partner) {
                        "zletric" -> {
                            FlowLauncher(activity, "FIND_ELECTRIC_RECHARGING").launch(0)
                        }
                        else -> {}
                    }
                }
            }
            22 -> {
                val state = value as FuelState
                val activity = this.target as FuelingCodeActivity
                if (state is FuelFailure) {
                    val error = state.error
                    Log.i("ScreenApi>", "\"lifecycleScope|state: $state -> $error \n title: ${error.title}\n message: ${error.message}\n viewTitle: ${error.viewTitle}\n throwable: ${error.throwable}\n code: ${error.response?.code()}\n data: ${error.extras}\n source: ${error.request}\n isReportable: ${error.supportChat}")

                    if (ActivityUtils.isAlive(activity)) {
                        // Errors with no throwable but with a title or message, whose request is
                        // not FuelingFormSource, get the plain message view, and emit returns
                        // early. Everything else, including any error with a throwable, goes to
                        // showError. Example: title set, throwable null and request
                        // FuelingFormSource gives showError.
                        if (error.throwable == null && (error.title != null || error.message != null)) {
                            if (error.request != FuelingFormSource::class.java) {
                                activity.showErrorMessage(error)
                                return
                            }
                        }
                        activity.showError(error = error)
                    }
                }
                if (state is FuelNextStep) {
                    // The empty options block means the status route is navigated to with default
                    // options.
                    activity.navController.navigate(FuelingCodeScreen.Status.route) { }
                }
                if (state is FuelSessionStarted) {
                    // The session is captured now, so the delayed call opens the session current
                    // at emit time even if state changes during the 1500 ms wait. The delay is
                    // posted to the main looper and is not tied to this collector.
                    val session = (activity.viewModel.state.value as FuelUiState).session
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.openFuelSession(session)
                    }, 1500L)
                }
                if (state is FuelProviderError) {
                    // Provider errors show fixed resource texts rather than anything carried by
                    // the state.
                    activity.showErrorMessage(
                        title = activity.getString(R.string.fueling_error),
                        description = activity.getString(R.string.fuel_shellbox_error_default_text),
                    )
                }
                if (state is FuelNavigateBack) {
                    // Pops one destination off the activity's navigation back stack.
                    activity.navController.popBackStack()
                }
            }
            23 -> {
                val state = value as FuelState
                val activity = this.target as FuelingHomeActivity
                if (state is FuelFailure) {
                    val error = state.error
                    Log.i(
                        "ScreenApi>",
                        "\"lifecycleScope|state: $state -> $error \n ${error.message}\n ${error.throwable}\n ${error.response?.code()}\n ${error.extras}\n ${error.supportChat}"
                    )
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is FuelNextStep) {
                    // home comes from the current UI state. A missing home gives a null session id
                    // and serviceUnavailable false.
                    val home = (activity.viewModel.state.value as FuelUiState).home
                    val sessionId = home?.sessionId
                    val serviceUnavailable = home?.serviceUnavailable ?: false
                    activity.openFueling(sessionId, serviceUnavailable)
                }
            }
            24 -> {
                val state = value as FuelState
                val activity = this.target as FuelingReceiptActivity
                if (state is FuelFailure) {
                    val error = state.error
                    Log.i(
                        "ScreenApi>",
                        "\"lifecycleScope|state: $state -> $error \n ${error.message}\n ${error.throwable}\n ${error.response?.code()}\n ${error.extras}\n ${error.supportChat}"
                    )
                    if (ActivityUtils.isAlive(activity)) {
                        activity.showError(error)
                    }
                }
                if (state is FuelLoaded) {
                    // A null receipt counts as both flags false, so the survey check runs only
                    // when the receipt asks for at least one of them.
                    val receipt =
                        (activity.viewModel.state.value as FuelUiState).receipt
                    val showBrandAmbassador =
                        receipt?.showBrandAmbassador ?: false
                    val npsReview = receipt?.npsReview ?: false
                    if (showBrandAmbassador || npsReview) {
                        activity.checkNpsSurvey(showBrandAmbassador, npsReview)
                    }
                }
                if (state is FuelMileageSaved) {
                    // The confirmation shows for 300 ms, tagged SUCCESS, while the receipt reload
                    // starts right away.
                    DialogFactory.createOverlayView(activity, null).showTimedMessage(
                        null,
                        "Quilometragem salva!",
                        300L,
                        "SUCCESS",
                    )
                    val viewModel = activity.viewModel
                    val orderId = activity.order?.id
                    // The receipt is reloaded with the order id, which is null when order is null.
                    // The launch is not awaited by emit.
                    viewModel.viewModelScope.launch { viewModel.loadReceipt(orderId) }
                }
            }
            // (the default branch was an obfuscated library store's refresh; the library has its own)
        }
    }

    /** Sets the flag at once when [flag] is false, otherwise clears it after a short delay. */
    private suspend fun flashFlag(flag: Boolean) {
        // Unchecked cast: for kind 0 the target must be a MutableState<Boolean>.
        val state = this.target as MutableState<Boolean>
        if (flag) {
            // Example: emitting true leaves the state as it was for 100 ms and then sets it false,
            // while emitting false sets it true immediately. The delay suspends emit, so the
            // flow's next value waits until it finishes.
            delay(100L)
            state.value = false
        } else {
            state.value = true
        }
    }

}
