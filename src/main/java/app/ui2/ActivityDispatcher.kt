/*
 * Routes callbacks from several screens to one activity per callback. Each callback casts target
 * to the activity type it serves, and kind picks that type in the vehicle and search callbacks.
 * Requests are stored on an activity field and then posted on the EventBus, so the activity holds
 * the same instance that went out. Vehicle data moves between the activities and SessionStore. The
 * target must match the callback and kind, or the cast throws ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import adapters.ItemClickListener
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.PaymentMethodsEditActivity
import br.com.dormerix.zonaazul.activity.ProfileDataRequirementActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.PaymentType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import app.analytics2.DialogFactory
import app.util.messages.ChooserCallback
import app.util.messages.ConfirmCallback
import app.util.messages.DismissCallback
import app.util.messages.MaskedInputCallback
import app.util.messages.SelectVehicleListener
import base.BaseEvent
import br.com.jalravo.bhz.R
import callbacks.VehicleDocumentListener
import failure.BaseFailure
import listeners.UploadListener
import listeners.VehicleSelectionListener
import org.greenrobot.eventbus.EventBus
import requests.PaymentMethodsRequest
import app.events.VehicleUpdateHolder as UpdateVehicleRequest
import app.events.VehicleDebitRequestBox
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sheets.SheetListener
import session.SessionStore
/**
 * Callback shared by several screens and helpers: [kind] selects the behaviour and
 * [target] is the object it acts on.
 */
class ActivityDispatcher(target: Any, kind: Int) :
    ChooserCallback,
    VehicleSelectionListener,
    SelectVehicleListener,
    ConfirmCallback,
    DismissCallback,
    MaskedInputCallback,
    UploadListener,
    ItemClickListener,
    SheetListener,
    VehicleDocumentListener,
    Callback<Any?>,
    RetryListener
    // (the byte-reader, Play-services Tasks listener, Firebase measurement, futures AsyncFunction, retrofit Optional
    // converter and Firebase component Provider supertypes were library internals; the libraries have their own)
{

    // In the vehicle callbacks 6 means ProfileDataRequirementActivity and any other value means
    // BookingDashboardActivity. In the search callbacks 1 means DealershipsBrandActivity, 8 means
    // TrafficRestrictionSearchActivity and any other value means VehicleSearchModelActivity.
    @JvmField
    val kind: Int = kind

    // Cast anew in every callback, so one instance serves only the callbacks that expect this
    // target's type.
    @JvmField
    val target: Any = target

    // (the EnumMap, kind-only and ByteBuffer constructors were Firebase measurement consent / library internals)

    private fun ignoreQuery(query: String) {}

    private fun ignoreSubmittedQuery(query: String) {}

    private fun ignoreConfirmedQuery(query: String) {}

    private fun ignoreReset() {}

    private fun ignoreSuggestion(query: String) {}

    private fun ignoreFilter(query: String?) {}

    override fun onSheetClosed() {}

    // (putConsentSource/putConsent were Firebase measurement consent internals)

    override fun onSearchPrefix(query: String?) {}

    // (a(), apply() and b() were Firebase measurement / concurrent-futures internals)

    override fun onConfirm() {
        // A fresh request replaces any earlier one before it is posted, so the activity's field
        // and the posted event are the same object.
        val activity = target as PaymentMethodsEditActivity
        activity.paymentMethodsRequest = PaymentMethodsRequest()
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.paymentMethodsRequest)
    }

    override fun onVehicleIdSelected(id: Long?) {
        // Kind 6 lets the profile requirement screen load the vehicle itself. The id is passed
        // through even when null.
        if (kind == 6) {
            (target as ProfileDataRequirementActivity).loadVehicle(id)
        } else {
            // The dashboard takes the stored vehicle picked in the sheet and loads again.
            val activity = target as BookingDashboardActivity
            // The id may be null. It is handed to SessionStore unchanged, with the literal "id" as
            // given.
            activity.vehicle = SessionStore.findVehicle(id, "id")
            activity.loadData(true)
        }
    }

    // Kind 6 reports the missing vehicle to the requirement screen. Any other kind takes the
    // dashboard branch.
    override fun onVehicleNotSelected() {
        if (kind == 6) {
            (target as ProfileDataRequirementActivity).onVehicleMissing()
        } else {
            // With no vehicle left to pick, the user is sent to register one.
            (target as BookingDashboardActivity).openVehicleRegister()
        }
    }

    // Kind 6 stores the vehicle, binds it and only then calls updateForm, so the form sees the new
    // vehicle.
    override fun onVehicleSelected(vehicle: Vehicle?) {
        if (kind == 6) {
            val activity = target as ProfileDataRequirementActivity
            activity.vehicle = vehicle
            activity.binding.setVehicle(vehicle)
            activity.updateForm(true)
        } else {
            // The dashboard reloads the stored vehicle instead of using the one passed in.
            val activity = target as BookingDashboardActivity
            activity.vehicle = SessionStore.getSelectedVehicle(activity)
        }
    }

    // The vehicle sheet's add footer opens the vehicle register.
    override fun onAdd() {
        (target as BaseActivity).openVehicleRegister()
    }

    // Deleting the vehicle on screen leaves the requirement without one.
    override fun onDelete(id: Long?) {
        // Only kind 6 reacts. A null id never matches, and neither does a screen with no vehicle,
        // because vehicle?.id is then null while id is not.
        if (kind == 6) {
            val activity = target as ProfileDataRequirementActivity
            if (id != null && id == activity.vehicle?.id) activity.onVehicleMissing()
        }
    }

    override fun onCancel() {}

    // (g() and get() were retrofit Optional converter / Firebase component internals)

    override fun onRetry() {}

    // The loading view shown here is hidden again by onUploadError when the upload fails.
    override fun onUploadReady() {
        val activity = target as VehicleCRLVActivity
        activity.binding.loadingView.show()
        val plateVehicle = activity.vehicle
        // Each of the four fields becomes null when the activity has no vehicle, so the request is
        // then built from four nulls.
        val plate: String?
        if (plateVehicle == null) {
            plate = null
        } else {
            plate = plateVehicle.registrationPlate
        }
        val renavamVehicle = activity.vehicle
        val renavam: String?
        if (renavamVehicle == null) {
            renavam = null
        } else {
            renavam = renavamVehicle.renavam
        }
        val documentVehicle = activity.vehicle
        val ownersDocument: String?
        if (documentVehicle == null) {
            ownersDocument = null
        } else {
            ownersDocument = documentVehicle.ownersDocument
        }
        val stateVehicle = activity.vehicle
        val state: String?
        if (stateVehicle == null) {
            state = null
        } else {
            state = stateVehicle.state
        }
        val request = VehicleDebitRequest(plate, renavam, ownersDocument, state)
        // The upload image is not a constructor argument, so it is set on the request after it is
        // built.
        request.image = activity.uploadImage
        // The request is wrapped in a VehicleDebitRequestBox and kept on the activity before it is
        // posted.
        activity.documentRequestEvent = VehicleDebitRequestBox(request)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.documentRequestEvent)
    }

    // (k() was a library byte-reader internal)

    override fun submitQuery(query: String?) {
        // Only kind 8 reacts, by showing the results panel. Kind 1 and every other kind do
        // nothing.
        when (kind) {
            1 -> {}
            8 -> (target as TrafficRestrictionSearchActivity).binding.resultsPanel.setVisibility(View.VISIBLE)
            else -> {}
        }
    }

    // Undoes the loading state set in onUploadReady, then shows the global error message through
    // an overlay, passing 300L.
    override fun onUploadError(throwable: Throwable) {
        val activity = target as VehicleCRLVActivity
        activity.binding.loadingView.hide()
        DialogFactory.createOverlayView(activity, null).showError(300L, activity.getString(R.string.global_error_message))
    }

    // Most fields store the raw value. The expiry field uses the formatted value instead, because
    // it needs the slash.
    override fun onValue(value: String?, fieldId: Int, formattedValue: String?, valid: Boolean) {
        val activity = target as CreatePaymentMethodActivity
        when (fieldId) {
            R.id.input_card_number -> activity.paymentInfo.setCardNumber(value)
            R.id.input_document -> activity.paymentInfo.setCpf(value)
            R.id.input_name -> activity.paymentInfo.setName(value)
            R.id.input_security_code -> activity.paymentInfo.setCode(value)
            R.id.input_valid_thru -> {
                val paymentInfo = activity.paymentInfo
                // "MM/YY" becomes "MM/20YY"
                var expire: String? = null
                if (!TextUtils.isEmpty(formattedValue)) {
                    // For "08/27" the parts are "08" and "27", which give "08/2027". For "08/" the
                    // trailing empty part is dropped, leaving one part, so expire stays null.
                    val parts = formattedValue!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size == 2) {
                        expire = parts[0] + "/20" + parts[1]
                    }
                }
                // expire is null when the text is empty or does not split into two parts. That
                // null is still passed on, clearing any earlier expiry.
                paymentInfo.setExpire(expire)
            }
        }
        // Runs after every call, including a fieldId that matches no branch.
        activity.validateFields(false)
    }

    // (onCanceled was a Play-services Tasks internal)

    override fun onDismiss() {
        // Carries the vehicle, typeform response, appeal item and order to the resume screen, then
        // closes this screen after starting it.
        val activity = target as FineAppealDocumentActivity
        val intent = Intent(activity, FineAppealResumeActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
        intent.putExtra("typeform_response", activity.typeformResponse)
        intent.putExtra("fineAppealItem", activity.item)
        intent.putExtra("order", activity.order)
        activity.startActivity(intent)
        activity.closeScreen()
    }

    // Kind 19 reports the failure on the event bus.
    // (the other kinds completed a retrofit CompletableFuture adapter: a library internal)
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        // Only the throwable is filled in. The call and the response are not passed on.
        EventBus.getDefault().post(BaseFailure(null, null, error))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val eventBus = EventBus.getDefault()
        // Only code 200 counts as success. Another 2xx code such as 201 is posted as a BaseFailure
        // that carries the response.
        if (response.code() != 200) {
            eventBus.post(BaseFailure(null, response, null))
        } else {
            eventBus.post(BaseEvent(null, 6))
        }
    }

    // (onSuccess was a Play-services Tasks internal)

    override fun onDocumentSubmitted(renavam: String?, ownersDocument: String?, state: String?) {
        // The loading flag is set before anything else.
        val activity = target as VehicleLicensingActivity
        activity.isLoading.value = true
        val vehicleState = activity.vehicleState
        // When the screen holds no vehicle yet, the session's selected vehicle is stored in the
        // state and used from then on.
        if (vehicleState.value == null) {
            vehicleState.value = SessionStore.getSelectedVehicle(activity)
        }

        val vehicle = vehicleState.value as Vehicle?
        val missingId: Long? = null
        val vehicleId: Long?
        if (vehicle == null) {
            vehicleId = null
        } else {
            vehicleId = vehicle.id
        }
        // Nothing is posted when there is no vehicle or the vehicle has no id.
        if (vehicleId != null) {
            val renavamVehicle = vehicleState.value as Vehicle?
            if (renavamVehicle != null) {
                // The vehicle in the state is changed in place, so the screen shows the submitted
                // renavam, state and document before the server answers.
                renavamVehicle.renavam = renavam
            }

            val stateVehicle = vehicleState.value as Vehicle?
            if (stateVehicle != null) {
                stateVehicle.state = state
            }

            val documentVehicle = vehicleState.value as Vehicle?
            if (documentVehicle != null) {
                documentVehicle.ownersDocument = ownersDocument
            }

            // The body carries the same three submitted values that were just written to the
            // vehicle.
            val body = VehicleBody(renavam, state, ownersDocument)
            val current = vehicleState.value as Vehicle?
            val currentId: Long?
            if (current == null) {
                // missingId is always null, so a vanished vehicle would give a null id.
                currentId = missingId
            } else {
                currentId = current.id
            }
            // As with the other requests, the activity keeps the instance that is then posted.
            activity.updateVehicleRequest = UpdateVehicleRequest(currentId, body)
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.updateVehicleRequest)
        }
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        // A null item passes through as a null PaymentType.
        val type = item as PaymentType?
        val activity = target as SelectPaymentMethodActivity
        activity.selectPaymentType(type)
    }

    // Kind 1 clears the brand filter by passing null. Kind 8 only empties the address list. Any
    // other kind empties the model list.
    override fun focusInput() {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.filterAutomakers(null)
                // Focus is requested only when the field lacks it, but the keyboard is shown
                // either way.
                if (!activity.binding.searchInput.hasFocus()) {
                    activity.binding.searchInput.getInputText().requestFocus()
                }

                activity.showKeyboard(activity.binding.searchInput.getInputText())
            }
            8 -> (target as TrafficRestrictionSearchActivity).addressAdapter.setItems(null)
            else -> {
                val activity = target as VehicleSearchModelActivity
                activity.adapter.setItems(null)
                if (!activity.binding.searchText.hasFocus()) {
                    activity.binding.searchText.getInputText().requestFocus()
                }

                activity.showKeyboard(activity.binding.searchText.getInputText())
            }
        }
    }

    // (skip() was a library byte-reader internal)

    override fun onProgressUpdate(vararg values: Int?) {}

    // (the consent toString, u(), release() and remove() were Firebase measurement / library parser pool /
    // Firebase performance internals; the libraries have their own)

    override fun onQueryChanged(query: String?) {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.filterAutomakers(query)
            }
            8 -> {
                val activity = target as TrafficRestrictionSearchActivity
                // The empty state is hidden only while there are no results yet. The results panel
                // is shown in both cases.
                if (!activity.hasResults) {
                    activity.binding.emptyState.hide()
                }

                activity.binding.resultsPanel.setVisibility(View.VISIBLE)
                // Each change hands the query, with true, to the location helper's scheduler.
                activity.locationHelper.scheduleSearch(query, true)
            }
            else -> {
                val activity = target as VehicleSearchModelActivity
                // Fewer than two characters before any search hides the results; once a search has
                // run, every query searches.
                // A search has run once either search request was posted.
                val hasSearched = activity.searchRequest != null || activity.modelSearchRequest != null
                // Before any search, a null or one-character query such as "a" clears and hides
                // the list, while "ab" searches. Once either request exists, even an empty query
                // searches.
                if (!hasSearched && (query?.length ?: 0) < 2) {
                    activity.adapter.setItems(null)
                    activity.binding.recycler.setVisibility(View.GONE)
                } else {
                    // A search shows the results again, as the traffic restriction search does
                    activity.binding.recycler.setVisibility(View.VISIBLE)
                    activity.search(query)
                }

            }
        }
    }

    // Kind 8 does nothing. Kinds 1 and others clear the field's focus and close the soft keyboard
    // through the window token.
    override fun hideKeyboard() {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.binding.searchInput.clearFocus()
                (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(activity.binding.root.getWindowToken(), 0)
            }
            8 -> {}
            else -> {
                val activity = target as VehicleSearchModelActivity
                activity.binding.searchText.clearFocus()
                (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(activity.binding.root.getWindowToken(), 0)
            }
        }
    }

    // A null or empty password goes straight to the error message. With no image uri, the path
    // used is "".
    fun onPasswordEntered(password: String?) {
        val activity = target as PDFRendererActivity
        if (password != null && password.length > 0) {
            val uri = activity.imageUri
            val path: String = uri?.getPath() ?: ""

            if (AppUtils.unlockPdf(path, password)) {
                // On success a PdfTask is posted through DelayUtils with 300L, and the early
                // return skips the error overlay.
                DelayUtils.postDelayed(activity, PdfTask(activity, 1), 300L, false)
                return
            }
        }

        DialogFactory.createOverlayView(activity, null).showError(100L, activity.getString(R.string.global_form_password_error_message))
    }

    // (createTarget built the library-internal targets of the kind-only constructor)
}
