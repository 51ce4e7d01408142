@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.state

import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.TypeformStore as TypeformManager
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.AppInfo
import br.com.jalravo.typeform.Auth
import br.com.jalravo.typeform.Typeform
import app.events.FlagNoteHolder as OtpRequestEvent
import app.util.messages.AlertDialogHelper
import vehicle.edit.TypeProperty as EditVehicleTypeField
import vehicle.edit.VersionProperty as EditVersionField
import vehicle.edit.VersionIdProperty as EditVersionIdField
import vehicle.edit.YearProperty as EditYearField
import fields.FormTask
import vehicle.edit.TypeProperty as RegisterVehicleTypeField
import vehicle.edit.YearRefProperty as RegisterYearField
import app.flows.FuelViewModel
import app.state.TagCheckoutViewModel as TagOrderViewModel
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.support.CityProvider as CitySession
import session.SessionStore
import app.valtanex.BaseFormActivity as SurveyActivity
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

    /** The compiled form of the suspend lambda, with its (unused) continuation slot. */
    constructor(first: Any?, second: Any?, completion: kotlin.coroutines.Continuation<*>?, `$id`: Int) : this(first, second, `$id`)

    /**
     * Dispatches on `$id`: the ids listed below map to fixed blocks and any other id falls
     * through to generateUploadUrl. Only id 2 uses the receiver; all the others read `first` and `second`,
     * so the caller must pass values of the types each block casts to.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (`$id`) {
        0 -> loadTagOrder()
        // id 1 collected a flow into a producer for androidx.lifecycle's flow/LiveData bridge; the library has its own
        2 -> runScopeBlock(receiver)
        3 -> loadFuelOptions()
        4 -> createFuelOrder()
        5 -> requestNewCode()
        6 -> observeOtpState()
        7 -> runDelayedCallback()
        8 -> scrollHelpListToTop()
        // ids 9-15 were WorkManager (network constraint timeout, constraint tracker, startup) and
        // kotlinx.coroutines flow operator internals; the libraries have their own
        16 -> selectEditVehicleType()
        17 -> selectEditYear()
        18 -> selectEditVersion()
        19 -> selectEditValue()
        20 -> selectEditOptions()
        21 -> selectRegisterVehicleType()
        22 -> selectRegisterYear()
        // id 23 ran a WorkManager processor step; the library has its own
        24 -> unlockInsurerFormPdf()
        25 -> unlockInsurerSavedPdf()
        // ids 26-27 were Firebase's JavaDataStorage edit/read over DataStore; the library has its own
        28 -> initializeTypeform()
        else -> generateUploadUrl()
    }

    private suspend fun loadTagOrder(): Any? {
        // The view model loads the order on its own scope: loading is set first, and the order
        // (null when the request failed) lands in its state together with the end of loading.
        (first as TagOrderViewModel).search(second as Long)
        return Unit
    }

    private suspend fun runScopeBlock(receiver: Any?): Any? {
        (second as suspend (CoroutineScope) -> Any?).invoke(receiver as CoroutineScope)
        return Unit
    }

    private suspend fun loadFuelOptions(): Any? {
        // The stations offering fuel for the plate in `second`; the view model sets loading,
        // stores the list on success and reports a failure through its events.
        (first as FuelViewModel).loadDashboard(second as String)
        return Unit
    }

    private suspend fun createFuelOrder(): Any? {
        // On success the view model stores the order and moves on; a failure is reported
        // through its events and loading is cleared.
        (first as FuelViewModel).createOrder(second as FuelOrderRequest)
        return Unit
    }

    private suspend fun requestNewCode(): Any? {
        val activity = first as OTPNewValidateCodeActivity
        // second is the entered number without a country code; "+55" is joined to it before the
        // request event is built.
        activity.phoneNumber.value = "+55" + (second as String)
        activity.modalBottomSheetState.hide()
        activity.keyboardController?.hide()
        activity.isLoading.value = true
        // gives the sheet time to close before the request goes out
        delay(300L)
        // The event is rebuilt from phoneNumber after the delay, so it uses the number as stored
        // on the activity at that point.
        activity.pendingRequest = OtpRequestEvent(activity.phoneNumber.value, true)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.pendingRequest)
        return Unit
    }

    private suspend fun observeOtpState(): Any? {
        val activity = first as OTPNewValidateCodeActivity
        // The code fields may take the keyboard only while the phone-number sheet is hidden.
        val focusFirst = second as MutableState<Boolean>
        snapshotFlow { activity.modalBottomSheetState.isVisible }
            .collect { visible -> focusFirst.value = !visible }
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
        activity.viewModel.selectState((second as String?) ?: "")
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectEditOptions(): Any? {
        val activity = first as VehicleEditRegisterActivity
        val viewModel = activity.viewModel
        val options = second as List<FuelType>?
        // The view model stores the picked list and works out isValid from the same form copy,
        // inside one update, so the two always match.
        viewModel.updateFuel(options ?: emptyList())
        activity.modalBottomSheetState.hide()
        return Unit
    }

    private suspend fun selectRegisterVehicleType(): Any? {
        val activity = first as VehicleRegisterActivity
        activity.viewModel.updateField((second as VehicleType?)?.vehicleType ?: "", RegisterVehicleTypeField)
        activity.modalBottomSheetState?.hide()
        return Unit
    }

    private suspend fun selectRegisterYear(): Any? {
        val activity = first as VehicleRegisterActivity
        activity.viewModel.updateField((second as Int?)?.toString() ?: "", RegisterYearField)
        activity.modalBottomSheetState?.hide()
        return Unit
    }

    private suspend fun unlockInsurerFormPdf(): Any? {
        val password = second as String
        val activity = first as InsurerFormActivity
        // the path of the policy PDF the user picked
        val pdfUri = activity.imagePath
        activity.modalBottomSheetState.hide()
        // An empty password shows the error message without trying to unlock.
        if (password.isNotEmpty()) {
            // A null Uri gives "" as the path; if unlockPdf still succeeds, the null check below
            // shows the generic error.
            val path = pdfUri.value ?: ""
            if (AppUtils.unlockPdf(path, password)) {
                if (pdfUri.value != null) {
                    // The unlocked copy is looked up by swapping ".pdf" for "_UNENCRYPTED.pdf" in
                    // the path, for example /x/a.pdf becomes /x/a_UNENCRYPTED.pdf. Every ".pdf" in
                    // the path is replaced, not just the suffix.
                    val unlockedPath = pdfUri.value?.replace(".pdf", "_UNENCRYPTED.pdf", false)
                    if (unlockedPath != null) {
                        activity.onPhotoSelected(Uri.fromFile(AppUtils.preparePdf(File(unlockedPath))))
                    }
                } else {
                    AlertDialogHelper.from(activity).showError(100L, "Ocorreu um problema :(")
                }
            } else {
                AlertDialogHelper.from(activity)
                    .showError(100L, activity.getString(R.string.global_form_password_error_message))
            }
        } else {
            AlertDialogHelper.from(activity)
                .showError(100L, activity.getString(R.string.global_form_password_error_message))
        }
        return Unit
    }

    private suspend fun unlockInsurerSavedPdf(): Any? {
        val password = second as String
        val activity = first as InsurerSavedActivity
        // the path of the policy PDF the user picked
        val pdfUri = activity.selectedFilePath
        activity.modalBottomSheetState.hide()
        activity.softwareKeyboardController?.hide()
        // Same steps as the insurer form block, except that the keyboard is hidden too before the
        // password is checked.
        if (password.isNotEmpty()) {
            val path = pdfUri.value ?: ""
            if (AppUtils.unlockPdf(path, password)) {
                if (pdfUri.value != null) {
                    val unlockedPath = pdfUri.value?.replace(".pdf", "_UNENCRYPTED.pdf", false)
                    if (unlockedPath != null) {
                        activity.onFileSelected(Uri.fromFile(AppUtils.preparePdf(File(unlockedPath))))
                    }
                } else {
                    AlertDialogHelper.from(activity).showError(100L, "Ocorreu um problema :(")
                }
            } else {
                AlertDialogHelper.from(activity)
                    .showError(100L, activity.getString(R.string.global_form_password_error_message))
            }
        } else {
            AlertDialogHelper.from(activity)
                .showError(100L, activity.getString(R.string.global_form_password_error_message))
        }
        return Unit
    }

    private suspend fun initializeTypeform(): Any? {
        val activity = second as SurveyActivity

        val city = CitySession.getCurrentCity()
        val user = SessionStore.getUser()
        val vehicle = SessionStore.getVehicle(activity)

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
                activity.getString(R.string.base_url) + "auth/refreshToken",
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
        // With no Typeform instance set (or no file), response is null and FormTask receives null.
        val fileName = first as String?
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName?.substringAfterLast('.', "")?.lowercase())
            ?: "application/octet-stream"
        val response = fileName?.let { TypeformManager.typeform.value?.generatePresignedUploadUrl(it, mimeType) }
        val activity = second as ValtaNexUploadActivity
        // Upload URL generation happens off the UI thread; only the result is passed to the
        // activity on the UI thread.
        activity.runOnUiThread(FormTask(23, response, activity))
        return Unit
    }
}
