@file:Suppress("UNCHECKED_CAST")

package app.state

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.TypeformManager
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.AppInfo
import br.com.jalravo.typeform.Auth
import br.com.jalravo.typeform.Typeform
import events.OtpRequestEvent
import feedback.MessageBar
import fields.EditVehicleTypeField
import fields.EditVersionField
import fields.EditVersionIdField
import fields.EditYearField
import fields.FormTask
import fields.RegisterVehicleTypeField
import fields.RegisterYearField
import fuel.FuelError
import fuel.FuelOptionsLoaded
import app.flows.FuelViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import network.ApiFailure
import api.ApiSuccess
import otp.OtpStateCollector
import otp.OtpStateReader
import session.CitySession
import session.SessionManager2 as UserSession
import startup.StartupTask
import status.Idle
import status.Loading
import storage.JavaDataStorage
import survey.SurveyActivity
import app.analytics.DispatchRunnable as TypeformTask

/**
 * Suspend block shared by several screens; `$id` selects which block runs.
 * Blocks that run with a receiver (a scope, collector or value) get it through [invoke].
 */
class SearchCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val `$id`: Int
) : suspend (Any?) -> Any? {

    constructor(second: Any?, `$id`: Int) : this(null, second, `$id`)

    /**
     * Dispatches on `$id`: ids 0 to 28 map to fixed blocks and any other id falls through to
     * generateUploadUrl. Only ids 2, 11, 12, 14 and 15 use the receiver; all the others read
     * `first` and `second`, so the caller must pass values of the types each block casts to.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (`$id`) {
        0 -> loadTagOrder()
        1 -> collectIntoProducer()
        2 -> runScopeBlock(receiver)
        3 -> loadFuelOptions()
        4 -> createFuelOrder()
        5 -> requestNewCode()
        6 -> observeOtpState()
        7 -> runDelayedCallback()
        8 -> scrollHelpListToTop()
        9 -> reportConstraintsTimeout()
        10 -> runStartupTask()
        11 -> collectChannelFlow(receiver)
        12 -> collectOperatorFlow(receiver)
        13 -> collectIntoSender()
        14 -> emitValue(receiver)
        15 -> trackConstraint(receiver)
        16 -> selectEditVehicleType()
        17 -> selectEditYear()
        18 -> selectEditVersion()
        19 -> selectEditValue()
        20 -> selectEditOptions()
        21 -> selectRegisterVehicleType()
        22 -> selectRegisterYear()
        23 -> runProcessor()
        24 -> unlockInsurerFormPdf()
        25 -> unlockInsurerSavedPdf()
        26 -> editPreferences()
        27 -> readPreference()
        28 -> initializeTypeform()
        else -> generateUploadUrl()
    }

    private suspend fun loadTagOrder(): Any? {
        val viewModel = first as TagOrderViewModel
        viewModel.setLoading(TagOrderLoading)
        // A null repository returns with the loading state still set and no event emitted; only a
        // failure falls through to reset the state to idle.
        when (val result = viewModel.repository?.getTagOrder(second as Long)) {
            is ApiSuccess<*> -> {
                viewModel.uiState.update {
                    // Success sets the order and clears loading in one update, so observers never
                    // see the order with loading still on.
                    it.copy(tagOrder = result.data as TagOrder, loadingState = TagOrderIdle)
                }
                viewModel.events.emit(TagOrderLoaded)
                return Unit
            }
            is ApiFailure -> {
                val error = result.error
                viewModel.events.emit(TagOrderError(error, error.message ?: "Unknown error occurred"))
            }
            null -> return Unit
        }
        viewModel.uiState.update { it.copy(loadingState = TagOrderIdle) }
        return Unit
    }

    private suspend fun collectIntoProducer(): Any? {
        (first as Flow<Any?>).collect(androidx.lifecycle.j_2(second as ProducerScope<Any?>))
        return Unit
    }

    private suspend fun runScopeBlock(receiver: Any?): Any? {
        (second as suspend (CoroutineScope) -> Any?).invoke(receiver as CoroutineScope)
        return Unit
    }

    private suspend fun loadFuelOptions(): Any? {
        val viewModel = first as FuelViewModel
        viewModel.uiState.update { it.copy(loadingState = Loading) }
        // Same contract as loadTagOrder: a null repository returns early and leaves Loading in
        // place, and a failure emits FuelError and then resets to Idle.
        when (val result = viewModel.repository?.getFuelOptions(second as String)) {
            is ApiSuccess<*> -> {
                viewModel.uiState.update {
                    it.copy(loadingState = Idle, options = result.data as List<Any?>)
                }
                viewModel.events.emit(FuelOptionsLoaded)
                return Unit
            }
            is ApiFailure -> {
                val error = result.error
                viewModel.events.emit(FuelError(error, error.message ?: "Unknown error occurred"))
            }
            null -> return Unit
        }
        viewModel.uiState.update { it.copy(loadingState = Idle) }
        return Unit
    }

    private suspend fun createFuelOrder(): Any? {
        val viewModel = first as FuelViewModel
        viewModel.uiState.update { it.copy(loadingState = Loading) }
        // On success loadingState is not reset here; clearing it is left to onOrderCreated or
        // later state. Only the failure path sets Idle.
        when (val result = viewModel.repository?.createFuelOrder(second as FuelOrderRequest)) {
            is ApiSuccess<*> -> {
                val order = result.data as Order
                viewModel.uiState.update { it.copy(order = order) }
                viewModel.onOrderCreated(order)
                return Unit
            }
            is ApiFailure -> {
                val error = result.error
                viewModel.events.emit(FuelError(error, error.message ?: "Unknown error occurred"))
            }
            null -> return Unit
        }
        viewModel.uiState.update { it.copy(loadingState = Idle) }
        return Unit
    }

    private suspend fun requestNewCode(): Any? {
        val activity = first as OTPNewValidateCodeActivity
        // second is the entered number without a country code; "+55" is joined to it before the
        // request event is built.
        activity.phoneNumber = androidx.compose.foundation.text.z_2.o("+55", second as String)
        activity.modalBottomSheetState.hide()
        activity.keyboardController?.hide()
        activity.isLoading.value = true
        // gives the sheet time to close before the request goes out
        delay(300L)
        // The event is rebuilt from phoneNumber after the delay, so it uses the number as stored
        // on the activity at that point.
        activity.otpRequestEvent = OtpRequestEvent(activity.phoneNumber, true)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.otpRequestEvent)
        return Unit
    }

    private suspend fun observeOtpState(): Any? {
        val activity = first as OTPNewValidateCodeActivity
        snapshotFlow(OtpStateReader(activity, 5))
            .collect(OtpStateCollector(second as MutableState<Any?>, 0))
        return Unit
    }

    private suspend fun runDelayedCallback(): Any? {
        // Waits 333 ms and then runs the callback once; cancelling the coroutine during the wait
        // skips the callback.
        delay(333L)
        (second as () -> Any?).invoke()
        return Unit
    }

    private suspend fun scrollHelpListToTop(): Any? {
        // Scrolls only while the flag is set; the flag is read once per run of this block.
        if ((first as HelpCenterActivity).scrollToTop.value) {
            (second as LazyListState).animateScrollToItem(0)
        }
        return Unit
    }

    private suspend fun reportConstraintsTimeout(): Any? {
        delay(1000L)
        z8.y_2.e().a(
            d9.l_2.a,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
        )
        (second as ProducerScope<Any?>).trySend(d9.b_2(7))
        return Unit
    }

    private suspend fun runStartupTask(): Any? {
        (first as StartupTask).execute(second as Context)
        return Unit
    }

    private suspend fun collectChannelFlow(receiver: Any?): Any? {
        (second as dv.e_2<Any?>).f(receiver as ProducerScope<Any?>)
        return Unit
    }

    private suspend fun collectOperatorFlow(receiver: Any?): Any? {
        (second as dv.f_2<Any?>).j(receiver as FlowCollector<Any?>)
        return Unit
    }

    private suspend fun collectIntoSender(): Any? {
        (first as Flow<Any?>).collect(second as dv.y_2<Any?>)
        return Unit
    }

    private suspend fun emitValue(receiver: Any?): Any? {
        (second as FlowCollector<Any?>).emit(receiver)
        return Unit
    }

    private suspend fun trackConstraint(receiver: Any?): Any? {
        val producer = receiver as ProducerScope<Any?>
        val controller = second as e9.b_2<Any?>
        val listener = e9.a_2(controller, producer)
        val tracker = controller.a
        // The add, the size check and the initial read share one lock, so two producers arriving
        // together cannot both see size 1 and start tracking twice.
        synchronized(tracker.d) {
            if ((tracker.f as LinkedHashSet<Any?>).add(listener)) {
                // the first listener reads the initial state and starts tracking
                if ((tracker.f as LinkedHashSet<Any?>).size == 1) {
                    tracker.e = tracker.f()
                    z8.y_2.e().a(f9.f_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                    tracker.j()
                }
                // Runs for every newly added listener, so a later subscriber gets the current
                // state at once rather than waiting for the next change.
                listener.a(tracker.e)
            }
        }
        // Suspends until the producer channel closes, then hands controller and listener to the
        // close handler; the block never returns while the flow is collected.
        producer.awaitClose(a9.b0_2(22, controller, listener))
        return Unit
    }

    private suspend fun selectEditVehicleType(): Any? {
        val activity = first as VehicleEditRegisterActivity
        // A null selection writes "" to the field, which clears it instead of leaving the old
        // value.
        activity.viewModel.updateField((second as VehicleType?)?.vehicleType ?: "", EditVehicleTypeField)
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectEditYear(): Any? {
        val activity = first as VehicleEditRegisterActivity
        activity.viewModel.updateField((second as Int?)?.toString() ?: "", EditYearField)
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectEditVersion(): Any? {
        // Unlike the other selectors, this block takes the activity from `second` and the selected
        // version from `first`.
        val activity = second as VehicleEditRegisterActivity
        val version = first as VehicleVersion?
        Log.i("BOTTOM>", "VERSION: " + version?.version)
        // The version name and its id are written as two separate field updates; a null selection
        // clears both to "".
        activity.viewModel.updateField(version?.version ?: "", EditVersionField)
        activity.viewModel.updateField(version?.versionId ?: "", EditVersionIdField)
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectEditValue(): Any? {
        val activity = first as VehicleEditRegisterActivity
        activity.viewModel.updateValue((second as String?) ?: "")
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectEditOptions(): Any? {
        val activity = first as VehicleEditRegisterActivity
        val viewModel = activity.viewModel
        val options = second as List<Any?>?
        viewModel.uiState.update { state ->
            val form = state.form.copy(selectedOptions = options)
            // isValid is worked out from the same form copy that is stored, inside one update, so
            // the two always match.
            state.copy(form = form, isValid = viewModel.validate(form))
        }
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectRegisterVehicleType(): Any? {
        val activity = first as VehicleRegisterActivity
        activity.viewModel.updateField((second as VehicleType?)?.vehicleType ?: "", RegisterVehicleTypeField)
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectRegisterYear(): Any? {
        val activity = first as VehicleRegisterActivity
        activity.viewModel.updateField((second as Int?)?.toString() ?: "", RegisterYearField)
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun runProcessor(): Any? {
        (first as f7.b_2).c(second as x4.p0_2)
        return Unit
    }

    private suspend fun unlockInsurerFormPdf(): Any? {
        val password = second as String
        val activity = first as InsurerFormActivity
        val pdfUri = activity.pdfUri
        activity.modalBottomSheetState.hide()
        // An empty password shows the error message without trying to unlock.
        if (password.isNotEmpty()) {
            // A null Uri gives "" as the path; if unlockPdf still succeeds, the null check below
            // shows the generic error.
            val path = pdfUri.value?.path ?: ""
            if (AppUtils.unlockPdf(path, password)) {
                if (pdfUri.value != null) {
                    // The unlocked copy is looked up by swapping ".pdf" for "_UNENCRYPTED.pdf" in
                    // the path, for example /x/a.pdf becomes /x/a_UNENCRYPTED.pdf. Every ".pdf" in
                    // the path is replaced, not just the suffix.
                    val unlockedPath = pdfUri.value?.path?.replace(".pdf", "_UNENCRYPTED.pdf", false)
                    if (unlockedPath != null) {
                        activity.openPdf(Uri.fromFile(AppUtils.preparePdf(File(unlockedPath))))
                    }
                } else {
                    MessageBar.make(activity, null).show(100L, "Ocorreu um problema :(")
                }
            } else {
                MessageBar.make(activity, null)
                    .show(100L, activity.getString(R.string.global_form_password_error_message))
            }
        } else {
            MessageBar.make(activity, null)
                .show(100L, activity.getString(R.string.global_form_password_error_message))
        }
        return Unit
    }

    private suspend fun unlockInsurerSavedPdf(): Any? {
        val password = second as String
        val activity = first as InsurerSavedActivity
        val pdfUri = activity.pdfUri
        activity.modalBottomSheetState.hide()
        activity.keyboardController?.hide()
        // Same steps as the insurer form block, except that the keyboard is hidden too before the
        // password is checked.
        if (password.isNotEmpty()) {
            val path = pdfUri.value?.path ?: ""
            if (AppUtils.unlockPdf(path, password)) {
                if (pdfUri.value != null) {
                    val unlockedPath = pdfUri.value?.path?.replace(".pdf", "_UNENCRYPTED.pdf", false)
                    if (unlockedPath != null) {
                        activity.openPdf(Uri.fromFile(AppUtils.preparePdf(File(unlockedPath))))
                    }
                } else {
                    MessageBar.make(activity, null).show(100L, "Ocorreu um problema :(")
                }
            } else {
                MessageBar.make(activity, null)
                    .show(100L, activity.getString(R.string.global_form_password_error_message))
            }
        } else {
            MessageBar.make(activity, null)
                .show(100L, activity.getString(R.string.global_form_password_error_message))
        }
        return Unit
    }

    private suspend fun editPreferences(): Any? {
        val storage = first as JavaDataStorage
        val editing = storage.editing
        // editing is raised before dataStore.edit and lowered in finally, so a nested call from
        // inside the transform throws here instead of waiting on the edit it is already inside.
        if (editing.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        editing.set(true)
        try {
            val transform = second as (MutablePreferences) -> Any?
            return storage.dataStore.edit { transform(it) }
        } finally {
            // Runs on success, on a throwing transform and on cancellation, so a failed edit never
            // leaves later edits rejected.
            editing.set(false)
        }
    }

    private suspend fun readPreference(): Any? {
        val storage = first as JavaDataStorage
        val preferences = storage.dataStore.data.firstOrNull()
        // A missing key and an empty data flow both give -1L, so callers cannot tell an absent
        // value from a stored -1L.
        return preferences?.get(second as Preferences.Key<Any>) ?: -1L
    }

    private suspend fun initializeTypeform(): Any? {
        val activity = second as SurveyActivity

        val city = CitySession.getCity()
        val user = UserSession.getUser()
        val vehicle = UserSession.getVehicle(activity)

        val appInfo = AppInfo(
            String.format(
                Locale.US,
                "Parkway/%s (%d) Android/%s",
                "4.12.7",
                45830,
                Build.VERSION.RELEASE
            ),
            DeviceUtils.getDeviceId(activity),
            "org.example.parkway",
            city?.cityCode,
            city?.id,
            String.format(Locale.getDefault(), "%s %s", Build.MANUFACTURER, Build.MODEL)
        )

        val accessToken = AppUtils.getAccessToken(activity)
        val refreshToken = AppUtils.getRefreshToken(activity)
        // Auth is sent only when both tokens exist; with either one missing the form starts
        // unauthenticated.
        val auth = if (accessToken != null && refreshToken != null) {
            Auth(
                k1.f_2.b(activity.getString(R.string.base_url), "auth/refreshToken"),
                accessToken,
                refreshToken
            )
        } else {
            null
        }

        val typeform = Typeform(activity.getString(R.string.base_zul_form), auth, appInfo)
        val parameters = activity.parameters
        // Each parameter is added only when its value is non-null, and nothing is added at all
        // when parameters is null.
        user?.id?.let { parameters?.put("uid", it.toString()) }
        user?.phoneNumber?.let { parameters?.put("phone_number", it) }
        user?.birthdate?.let { parameters?.put("birthdate", it) }
        city?.let {
            // Builds "city" or "city, state", for example "Curitiba, PR"; the suffix is left out
            // when state is null.
            parameters?.put("city", it.city + if (it.state != null) ", ${it.state}" else "")
        }
        vehicle?.uniqueIdentifier?.let { parameters?.put("vehicle_hash", it) }
        vehicle?.brand?.let { parameters?.put("brand", it) }
        vehicle?.version?.let { parameters?.put("version", it) }
        vehicle?.model?.let { parameters?.put("model", it) }
        // year is converted with toInt, so a fractional value is truncated before it is sent, for
        // example 2019.0 becomes "2019".
        vehicle?.year?.let { parameters?.put("year", it.toInt().toString()) }
        vehicle?.registrationPlate?.let { parameters?.put("plate", it) }
        vehicle?.type?.let { parameters?.put("vehicle_type", it) }
        val formId = activity.formId
        TypeformManager.formId = formId
        val converted = parameters?.toMap()
        // Throws if formId or parameters is null; nothing has been sent before this point, apart
        // from setting TypeformManager.formId.
        val result = typeform.initialize(formId!!, converted!!)
        // initialize runs on the calling coroutine; its result is handed to the UI thread for the
        // activity to act on.
        activity.runOnUiThread(TypeformTask(result, typeform, 16, activity))
        return Unit
    }

    private suspend fun generateUploadUrl(): Any? {
        // With no Typeform instance set, response is null and FormTask receives null.
        val response = TypeformManager.typeform.value?.generatePresignedUploadUrl(null, first as String)
        val activity = second as ValtaNexUploadActivity
        // Upload URL generation happens off the UI thread; only the result is passed to the
        // activity on the UI thread.
        activity.runOnUiThread(FormTask(23, response, activity))
        return Unit
    }
}
