package app.wrapper

import android.view.inputmethod.InputMethodManager
import app.events.FuelingRequest
import app.sheet.AddressFormSheet
import app.sheet.IndexCallback
import app.sheet.TaggedMarkerN
import app.util.messages.AddressSearchView
import app.util.messages.ChooserCallback
import app.util.messages.DismissCallback
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorScanActivity
import br.com.dormerix.zonaazul.model.Vehicle
import callbacks.ErrorViewListener

/**
 * Multi-target handler wrapper.
 *
 * [kind] selects which callback role an instance plays; [target] is the object it forwards to.
 */
class MultiTargetHandler : VehicleCallback, DismissCallback, ChooserCallback, TaggedMarkerN, IndexCallback,
    ErrorViewListener {
    // (the Fragment, Firebase Crashlytics/Analytics, Play Services Tasks and Wallet, OkHttp header,
    // Room, CameraX, ProfileInstaller and media3 supertypes were library internals; the libraries
    // have their own)

    /**
     * Each method casts target to the type its role expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // (the constructors for kind 23 and the default scratch buffer, kind 16 (a Room open helper)
    // and kind 7 (a Tasks listener) were library internals; the libraries have their own)

    override fun onIndex(index: Int) {
        val activity = target as FuelControlDetailActivity
        // Only index 1 starts a fueling event.
        if (index == 2 || index != 1) {
            return
        }
        activity.binding.loadingView.show()
        activity.fuelingRequest = FuelingRequest(activity.fueling?.id)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.fuelingRequest)
    }

    override fun retry() {
        (target as AddressFormSheet).requestAddressByZip()
    }

    // (onSuccess and onFailure were a Play Services Tasks listener and CameraX's capture-session
    // close callback; the libraries have their own)

    override fun onQueryChanged(text: String) {}

    override fun hideKeyboard() {
        val view = target as AddressSearchView
        view.hideKeyboard()
    }

    override fun focusInput() {
        val view = target as AddressSearchView
        val binding = view.binding
        if (!binding.searchView.hasFocus()) {
            binding.searchView.inputText.requestFocus()
        }
        val inputText = binding.searchView.inputText
        // "input_method" is the input method service name, and flag 1 is SHOW_IMPLICIT. Nothing is
        // shown while the search is paused.
        if (!view.paused) {
            val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager?
            inputMethodManager?.showSoftInput(inputText, 1)
        }
    }

    override fun onSearchPrefix(prefix: String) {}

    // (g, h and u were ProfileInstaller's diagnostics callback and Firebase Analytics' event
    // listener; the libraries have their own)

    override fun onDismiss() {
        (target as ZalreLorScanActivity).dialogVisible.set(false)
    }

    // (z and entries were an HTTP headers builder; the library has its own)

    override fun onVehicleSelected(vehicle: Vehicle?) {
        val activity = target as VehicleNewIpvaActivity
        val newId = vehicle?.id
        val current = activity.vehicle
        // IPVA data reloads only when the id changes. Picking the same vehicle, or null while none
        // is set, keeps it.
        if (newId != current?.id) {
            activity.vehicle = vehicle
            activity.vehicleState.value = vehicle
            // Results are cleared before loadIpva, so none from the previous vehicle remain.
            activity.ipvaResult = null
            activity.ipvaDetail = null
            activity.loadIpva(true)
        }
    }

    override fun onDelete(id: Long?) {
        (target as VehicleNewIpvaActivity).selectItem(id)
    }

    override fun onCancel() {
        (target as VehicleNewIpvaActivity).addVehicle()
    }

    override fun submitQuery(text: String) {
        (target as AddressSearchView).requestCityUpdate(text)
    }

    override fun dismiss() {}

    // (then, c, get, toString, accept and peekMetadata were Play Services Tasks continuations,
    // Firebase Crashlytics start-up, a Room file opener, a Glide module, Fragment's toString, the
    // Wallet client's payment-data call and media3's ID3 peeker; the libraries have their own)
}
