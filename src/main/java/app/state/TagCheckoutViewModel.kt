package app.state

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fuel.api.ClientWrapper
import api.ApiError
import app.activity.action.DisputeUploadState
import app.status.LoadState
import app.status.UploadStatus
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.Recharge
import br.com.dormerix.zonaazul.model.RechargeOption
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.TagPayment
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TagRequest
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ValidationUtils
import io.realm.Realm
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

class TagCheckoutViewModel(val repository: ClientWrapper, savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _state: MutableStateFlow<ZalreLorViewState> = MutableStateFlow(
        ZalreLorViewState(
            dashboard = null,
            order = null,
            orderFinish = null,
            vehicle = null,
            vehicles = null,
            selectedVehicles = emptyList(),
            activePlates = emptyList(),
            addressesDelivered = null,
            address = null,
            rechargeOptions = null,
            earlyRechargeOptions = null,
            preCheckout = null,
            reasons = null,
            upload = null,
            form = FormState(
                origin = "",
                name = "",
                telephone = "",
                zipcode = "",
                street = "",
                number = "",
                complement = "",
                district = "",
                city = "",
                uf = "",
                instructions = "",
                termsAccepted = "false",
                registrationPlates = emptyList(),
                amount = 0.0f,
                billingConfigurationId = 0L,
                replaceReason = ""
            ),
            currentScreen = CheckoutStep.PersonalInfo,
            state = LoadingState,
            screenComplete = false
        )
    )
    
    val state: StateFlow<ZalreLorViewState> = _state.asStateFlow()
    
    private val _events: MutableSharedFlow<Any> = MutableSharedFlow()
    
    val events: SharedFlow<Any> = _events.asSharedFlow()
    
    private val _rechargeState: MutableStateFlow<UploadState> = MutableStateFlow(UploadState())
    
    val rechargeState: StateFlow<UploadState> = _rechargeState.asStateFlow()
    
    private val _lastAddressesState: MutableStateFlow<List<LastAddressesDelivered>> = MutableStateFlow(emptyList())
    
    val lastAddressesState: StateFlow<List<LastAddressesDelivered>> = _lastAddressesState.asStateFlow()
    
    private val _lastError: MutableStateFlow<String?> = MutableStateFlow(null)
    
    /**
     * Polls by status: OPEN and PROCESSING re-read the order by id after
     * 2.5 s, the terminal statuses store the result and emit TagScreenSuccess; a null finish, a
     * null status or any other status changes nothing and stops polling.
     */
    suspend fun handleOrderFinish(finish: TagOrderFinish?) {
        val status: String? = finish?.status
        if (finish != null && status != null) {
            when (status) {
                "OPEN" -> {
                    // Order still open: check again after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModelScope.launch {
                            // Reads the existing order by its id.
                            handleOrderFinish(repository.getTagOrderFinish(finish.id))
                        }
                    }, 2500L)
                }
                "AUTH_CHALLENGE", "PAYMENT_APPROVED", "PENDING" -> {
                    // Inside this branch status is never AUTH_FINGERPRINT, so this reduces to
                    // status == "AUTH_CHALLENGE"; PAYMENT_APPROVED and PENDING therefore get
                    // ErrorState.
                    val needsAuthentication = if (finish.status != "AUTH_FINGERPRINT") {
                        finish.status == "AUTH_CHALLENGE"
                    } else true
                    val state: LoadState = if (needsAuthentication) AuthenticatingState else ErrorState
                    // Compare-and-set loop: re-reads the state and retries until no concurrent
                    // update slipped in between, so other fields changed meanwhile are not
                    // overwritten.
                    do {
                        val data = _state.value
                    }
                    while (!_state.compareAndSet(data, data.copy(orderFinish = finish, state = state, dashboard = data.dashboard, order = data.order, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen)))
                    _events.emit(TagScreenSuccess)
                }
                "PAYMENT_REJECTED", "AUTH_FINGERPRINT" -> {
                    // Here PAYMENT_REJECTED gives ErrorState and AUTH_FINGERPRINT gives
                    // AuthenticatingState.
                    val needsAuthentication = if (finish.status != "AUTH_FINGERPRINT") {
                        finish.status == "AUTH_CHALLENGE"
                    } else true
                    val state: LoadState = if (needsAuthentication) AuthenticatingState else ErrorState
                    do {
                        val data = _state.value
                    }
                    while (!_state.compareAndSet(data, data.copy(orderFinish = finish, state = state, dashboard = data.dashboard, order = data.order, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen)))
                    _events.emit(TagScreenSuccess)
                }
                "PROCESSING" -> {
                    // Payment still processing: poll the same order after a short delay
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModelScope.launch {
                            // Like OPEN, this reads the existing order by its id.
                            handleOrderFinish(repository.getTagOrderFinish(finish.id))
                        }
                    }, 2500L)
                }
            }
        }
    }
    
    /**
     * Decides whether the given step may be left; Recharge is always complete because a zero
     * amount is allowed.
     */
    fun isScreenComplete(screen: CheckoutStep, form: FormState): Boolean {
        return when (screen) {
            CheckoutStep.PersonalInfo -> {
                val validName = ValidationUtils.isValidText(form.name)
                val validPhone = ValidationUtils.isValidPhone(form.telephone)
                validName && validPhone
            }
            CheckoutStep.Vehicles -> form.registrationPlates.isNotEmpty()
            CheckoutStep.Address -> {
                // Exactly eight characters; the value is used as entered, so an eight-character
                // string with a dash or letters also passes.
                val validZipcode = form.zipcode.length == 8
                val validStreet = ValidationUtils.isValidText(form.street)
                // Only presence is checked, so any non-empty number passes.
                val hasNumber = form.number.length > 0
                val validDistrict = ValidationUtils.isValidText(form.district)
                val validCity = ValidationUtils.isValidText(form.city)
                val validUf = ValidationUtils.isValidText(form.uf)
                validZipcode && validStreet && hasNumber && validDistrict && validCity && validUf
            }
            CheckoutStep.Recharge -> true
        }
    }
    
    fun updateUploadState(
        status: UploadStatus,
        fileName: String? = null,
        fileSize: String? = null,
        fileType: String? = null,
        maxFileSizeMB: Int? = null,
        error: DisputeUploadState? = null,
        hasAttachment: Boolean = false
    ) {
        // Replaces the whole upload state; arguments left out reset to null or false rather than
        // keeping earlier values.
        do {
            val current = _rechargeState.value
        }
        while (!_rechargeState.compareAndSet(current, UploadState(fileName, fileSize, fileType, maxFileSizeMB, hasAttachment, error, status)))
    }
    
    /**
     * Builds the ordered request body; "origin" and "payment" are always present, "recharge" only
     * for a positive amount, then either "tagRequest" or "tagOrder".
     */
    fun buildRequestParams(isTagRequest: Boolean): LinkedHashMap<String, Any> {
        val form: FormState = _state.value.form
        val zipcode: String = form.zipcode
        val replaceReason: String = form.replaceReason
        val amount: Float = form.amount
        val address: UserAddress?
        if (zipcode.length > 0) {
            address = UserAddress(zipcode, form.city, form.uf, form.district, form.street, form.number, form.complement, instructions = form.instructions)
        } else {
            address = null
        }
        val billingConfigurationId = form.billingConfigurationId
        // A billing configuration id of 0 or less means none and is sent as null.
        val payment = TagPayment(null, "GOOGLEPAY", if (billingConfigurationId > 0L) billingConfigurationId else null)
        val params = linkedMapOf<String, Any>("origin" to form.origin, "payment" to payment)
        if (amount > 0.0f) {
            params.putAll(mapOf("recharge" to Recharge(amount)))
        }
        if (isTagRequest) {
            // A replacement always counts as one tag; otherwise one per selected plate, e.g. three
            // plates give size 3.
            val size = if (replaceReason.length > 0) 1 else form.registrationPlates.size
            params.putAll(mapOf("tagRequest" to TagRequest(zipcode, size)))
            return params
        }
        // Strips any existing +55 before prefixing, so "+5511999" and "11999" both become
        // "+5511999".
        val phone = "+55" + form.telephone.replace("+55", "", false)
        params.putAll(mapOf("tagOrder" to TagOrder(
            registrationPlates = form.registrationPlates,
            name = form.name,
            phone = phone,
            address = address,
            replaceReason = if (replaceReason.length == 0) null else replaceReason
        )))
        return params
    }
    
    /**
     * Loads the tag dashboard of the vehicle (the state's vehicle becomes this one). Without
     * forceRefetch a dashboard already loaded for the same vehicle is kept as it is; showLoading
     * moves the status to LoadingState while the request runs. A failed request keeps the old
     * dashboard and sets ErrorState. A vehicle without a plate loads nothing.
     */
    fun loadDashboard(vehicle: Vehicle?, showLoading: Boolean, forceRefetch: Boolean) {
        val plate = vehicle?.registrationPlate ?: return
        val current = _state.value
        // Without forceRefetch (a screen's start) the vehicle's dashboard stays shown while it reloads.
        val shown = !forceRefetch && current.dashboard != null && current.vehicle?.id == vehicle.id
        if (showLoading && !shown) setLoadStatus(LoadingState)
        viewModelScope.launch {
            val dashboard = repository.loadDashboard(plate)
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(vehicle = vehicle, dashboard = dashboard ?: data.dashboard, state = if (dashboard != null) SuccessState else ErrorState)))
        }
    }

    fun setLoadStatus(loadState: LoadState) {
        do {
            val data = _state.value
        }
        while (!_state.compareAndSet(data, data.copy(state = loadState, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen)))
    }
    
    /**
     * A null address clears every address field of the form to an empty string.
     */
    fun updateAddress(address: UserAddress?, saveToHistory: Boolean) {
        val form = _state.value.form.copy(
            zipcode = address?.zipCode ?: "",
            street = address?.street ?: "",
            number = address?.number ?: "",
            complement = address?.complement ?: "",
            district = address?.district ?: "",
            city = address?.city ?: "",
            uf = address?.state ?: "",
            instructions = address?.instructions ?: ""
        )
        // The new entry reuses the name and telephone of the form and is appended after the
        // existing history; duplicates are not filtered.
        if (saveToHistory) {
            val addresses = ArrayList<LastAddressesDelivered?>()
            val delivered = _state.value.addressesDelivered
            if (delivered != null) {
                for (item in delivered) {
                    addresses.add(item)
                }
            }
            addresses.add(LastAddressesDelivered(_state.value.form.name, _state.value.form.telephone, address))
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(form = form, addressesDelivered = addresses, currentScreen = data.currentScreen, state = data.state, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, screenComplete = isScreenComplete(data.currentScreen, form))))
        } else {
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(form = form, addressesDelivered = data.addressesDelivered, currentScreen = data.currentScreen, state = data.state, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, screenComplete = isScreenComplete(data.currentScreen, form))))
        }
    }
    
    /**
     * The field is matched by comparing the given property reference, so only references to
     * FormState's own properties take effect; any other lambda leaves the form unchanged.
     */
    fun setFieldValue(value: String, field: (FormState) -> String) {
        // The updated form is built from a snapshot taken before the CAS loop, so a form change
        // made concurrently can be lost.
        val form: FormState = _state.value.form
        val updated = form.copy(
            origin = if (field == FormState::origin) value else form.origin,
            name = if (field == FormState::name) value else form.name,
            telephone = if (field == FormState::telephone) value else form.telephone,
            zipcode = if (field == FormState::zipcode) value else form.zipcode,
            street = if (field == FormState::street) value else form.street,
            number = if (field == FormState::number) value else form.number,
            complement = if (field == FormState::complement) value else form.complement,
            district = if (field == FormState::district) value else form.district,
            city = if (field == FormState::city) value else form.city,
            uf = if (field == FormState::uf) value else form.uf,
            instructions = if (field == FormState::instructions) value else form.instructions,
            termsAccepted = if (field == FormState::termsAccepted) value else form.termsAccepted,
            replaceReason = if (field == FormState::replaceReason) value else form.replaceReason
        )
        do {
            val data = _state.value
        }
        while (!_state.compareAndSet(data, data.copy(form = updated, state = data.state, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, currentScreen = data.currentScreen, screenComplete = isScreenComplete(data.currentScreen, updated))))
        // A complete zipcode triggers the address lookup
        if (field == FormState::zipcode && value.length == 8) {
            viewModelScope.launch {
                // Reads the zipcode again when the coroutine runs; the result replaces every
                // address field without adding to history.
                updateAddress(repository.getAddressByZipcode(_state.value.form.zipcode), false)
            }
        }
    }
    
    fun selectRecharge(option: RechargeOption?, skipLoad: Boolean) {
        // A null option or null value clears the recharge amount to 0, which later omits
        // "recharge" from requests.
        val amount = option?.value ?: 0.0f
        val form = _state.value.form.copy(amount = amount)
        do {
            val data = _state.value
        }
        while (!_state.compareAndSet(data, data.copy(form = form, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, currentScreen = data.currentScreen, state = data.state, screenComplete = isScreenComplete(data.currentScreen, form))))
        if (!skipLoad) {
            viewModelScope.launch {
                // The pre-checkout quote is priced from the form as it is when this coroutine
                // runs.
                val preCheckout = repository.getPreCheckout(buildRequestParams(false))
                do {
                    val data = _state.value
                }
                while (!_state.compareAndSet(data, data.copy(preCheckout = preCheckout)))
            }
        }
    }
    
    fun setScreen(screen: CheckoutStep) {
        do {
            val data = _state.value
        }
        while (!_state.compareAndSet(data, data.copy(currentScreen = screen, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, state = data.state, screenComplete = isScreenComplete(screen, data.form))))
    }
    
    /**
     * Without loadDetails the vehicle is only stored; with it, recharge options are reloaded only
     * when the vehicle id changes or force is set.
     */
    fun selectVehicle(vehicle: Vehicle?, loadDetails: Boolean, force: Boolean) {
        if (!loadDetails) {
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(vehicle = vehicle, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen, state = data.state)))
        } else if (force || _state.value.vehicle?.id != vehicle?.id) {
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(vehicle = vehicle, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicles = data.vehicles, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen, state = data.state)))
            viewModelScope.launch {
                // Uses the vehicle in state at the time the coroutine runs, which a later
                // selectVehicle call may already have replaced.
                val rechargeOptions = repository.getRechargeOptions(_state.value.vehicle?.id)
                do {
                    val data = _state.value
                }
                while (!_state.compareAndSet(data, data.copy(rechargeOptions = rechargeOptions)))
            }
        }
    }
    
    /**
     * A null vehicle is ignored; selection toggles by id and keeps insertion order, so index 0 is
     * the oldest.
     */
    fun toggleVehicle(vehicle: Vehicle?, replaceOldest: Boolean) {
        val selected = _state.value.selectedVehicles.toMutableList()
        if (vehicle != null) {
            val existing = selected.firstOrNull { it.id == vehicle.id }
            // At most four vehicles; when full, the oldest selection may be replaced
            if (existing != null) {
                selected.remove(existing)
            } else if (selected.size < 4) {
                selected.add(vehicle)
            } else if (replaceOldest && selected.size == 4) {
                selected.removeAt(0)
                selected.add(vehicle)
            }
            // Vehicles without a plate stay selected but add no plate, so plate count can be lower
            // than selection count.
            val plates = selected.mapNotNull { it.registrationPlate }
            val form = _state.value.form.copy(registrationPlates = plates)
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(selectedVehicles = selected, form = form, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, vehicles = data.vehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, currentScreen = data.currentScreen, state = data.state, screenComplete = isScreenComplete(data.currentScreen, form))))
        }
    }
    
    fun loadVehicles(selectedId: Long?) {
        // Entries are copied out of Realm before close so they stay usable after the instance is
        // closed.
        val realm = Realm.getDefaultInstance()
        var vehicles: List<Vehicle>? = realm.copyFromRealm(realm.where(Vehicle::class.java).findAll())
        realm.close()
        if (selectedId != null) {
            val selected = vehicles?.firstOrNull { it.id == selectedId }
            // The requested vehicle is moved to the end of the list
            if (selected != null && vehicles != null) {
                val pinned = listOf(selected)
                vehicles = vehicles.filter { it.id != selectedId } + pinned
            }
        }
        val sorted = vehicles?.toMutableList()
        val activePlates = _state.value.activePlates
        // sortWith is stable, so vehicles with an active plate come first while each group keeps
        // its prior order, including the pinned vehicle's place at the end of its group.
        sorted?.sortWith(compareByDescending<Vehicle> { activePlates.contains(it.registrationPlate) })
        do {
            val data = _state.value
        }
        while (!_state.compareAndSet(data, data.copy(vehicles = sorted, dashboard = data.dashboard, order = data.order, orderFinish = data.orderFinish, vehicle = data.vehicle, selectedVehicles = data.selectedVehicles, activePlates = data.activePlates, addressesDelivered = data.addressesDelivered, address = data.address, rechargeOptions = data.rechargeOptions, earlyRechargeOptions = data.earlyRechargeOptions, preCheckout = data.preCheckout, reasons = data.reasons, upload = data.upload, form = data.form, currentScreen = data.currentScreen, state = ErrorState)))
    }

    /**
     * Loads the reasons a tag can be replaced for. The list ends in the view state with the
     * loaded status; a failed request leaves it null.
     */
    fun loadReplaceReasons() {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val reasons = repository.getReplaceReasons()
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(reasons = reasons, state = ErrorState)))
        }
    }

    /**
     * Keeps the chosen replacement reason's code in the form and hands the reason to the screen
     * through [events], so the caller can continue the replacement with it.
     */
    fun selectReason(reason: TagReason) {
        setFieldValue(reason.reason.orEmpty(), FormState::replaceReason)
        viewModelScope.launch { _events.emit(reason) }
    }

    /** Loads the tag order [tagOrderId] (its delivery tracking) into the view state's order. */
    fun search(tagOrderId: Long) {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val order = repository.getTagOrder(tagOrderId)
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(order = order, state = ErrorState)))
        }
    }

    /**
     * Loads the automatic recharge offer shown once a tag was requested; the offer text reaches
     * the screen through [events] as a SimpleText, and nothing is sent when the request fails.
     */
    fun loadState() {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val offer = repository.getAutomaticRechargeOffer()
            setLoadStatus(ErrorState)
            if (offer != null) {
                _events.emit(offer)
            }
        }
    }

    /** The user accepted the automatic recharge offer of the tag request confirmation. */
    fun confirmTagRequest() {
        viewModelScope.launch { _events.emit(TagRequestConfirmed) }
    }

    /**
     * Sets a numeric form field; only the billing configuration id is numeric among the fields
     * the checkout seeds this way, and a null value stores 0 (no configuration).
     */
    fun updateFormField(field: KProperty1<FormState, Long>, value: Long?) {
        if (field != FormState::billingConfigurationId) return
        do {
            val data = _state.value
            val form = data.form.copy(billingConfigurationId = value ?: 0L)
        }
        while (!_state.compareAndSet(data, data.copy(form = form)))
    }

    /**
     * Loads the totals of the checkout [body] built by the request screens into preCheckout. The
     * screen shows its content once the status leaves LoadingState; a missing body or a failed
     * request leaves preCheckout null.
     */
    fun fetchPreCheckoutData(body: TagCheckoutBody?) {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val preCheckout = body?.let { repository.getPreCheckout(it) }
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(preCheckout = preCheckout, state = ErrorState)))
        }
    }

    /**
     * Submits the checkout [body] carrying its payment. The reply goes through handleOrderFinish
     * (authentication, polling, final status); a missing body or a failed request ends loading
     * and stores the error for the screen.
     */
    fun submitCheckout(body: TagCheckoutBody?) {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val finish = body?.let { repository.finishTagOrder(it) }
            if (finish == null) {
                do {
                    val data = _state.value
                }
                while (!_state.compareAndSet(data, data.copy(state = ErrorState, submitOrderError = ERROR_SUBMIT)))
            } else {
                do {
                    val data = _state.value
                }
                while (!_state.compareAndSet(data, data.copy(submitOrderError = null)))
                handleOrderFinish(finish)
            }
        }
    }

    /**
     * The payment authentication of order [orderId] finished: its status is read again, which
     * moves the checkout on to the final status. [orderCategory] is the order's category, which
     * the repository already keeps from the submission.
     */
    fun onSubmitCheckoutSuccess(orderCategory: String?, orderId: Long?) {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            handleOrderFinish(repository.getTagOrderFinish(orderId))
        }
    }

    /**
     * Keeps screenComplete in step with the footer: payment is possible once a pre-checkout is
     * loaded that does not say it needs no payment. An unchanged value leaves the state as is.
     */
    fun updateFooterPayment() {
        do {
            val data = _state.value
            val payable = data.preCheckout != null && data.preCheckout.needsPayment != false
            if (data.screenComplete == payable) return
        }
        while (!_state.compareAndSet(data, data.copy(screenComplete = payable)))
    }

    /** Vehicles of the tag order being released (portability); the screen sets them from its intent. */
    val vehicles: MutableStateFlow<List<TagOrderVehicle>?> = MutableStateFlow(null)

    /** The release screen's list: the order's vehicles, read-only. */
    val releaseItems: StateFlow<List<TagOrderVehicle>?> = vehicles.asStateFlow()

    /** Marks the release list's vehicle [plate] selected (its CRLV was sent): the release can be asked for. */
    fun selectReleaseVehicle(plate: String?) {
        vehicles.value = vehicles.value?.map { if (it.registrationPlate == plate) it.copy(selected = true) else it }
    }

    /** Tells the screen (TagSuccess) that a request made for it went through, as the portability. */
    suspend fun notifySuccess() = _events.emit(tag.TagSuccess)

    /** Only the load status of [state], for screens that show nothing else of it. */
    val uiState: StateFlow<LoadState> = state
        .map { it.state }
        .stateIn(viewModelScope, SharingStarted.Eagerly, state.value.state)

    /**
     * Sets the load status; an upload [error] (wrong format, file too large) is also kept in the
     * upload state for the screen to show, with the rest of the upload state unchanged.
     */
    fun updateState(loadState: LoadState, error: DisputeUploadState? = null) {
        setLoadStatus(loadState)
        if (error != null) {
            do {
                val current = _rechargeState.value
            }
            while (!_rechargeState.compareAndSet(current, current.copy(error = error)))
        }
    }

    /** Emits when a recharge choice was made; the recharge screen then asks for confirmation. */
    private val _dialogText: MutableSharedFlow<String?> = MutableSharedFlow()

    val dialogText: SharedFlow<String?> = _dialogText.asSharedFlow()

    /** Loads the recharge values of the state's vehicle into rechargeOptions; loading then ends. */
    fun loadRechargeOptions() {
        viewModelScope.launch {
            val rechargeOptions = repository.getRechargeOptions(_state.value.vehicle?.id)
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(rechargeOptions = rechargeOptions, state = ErrorState)))
        }
    }

    /** Loads the early-recharge choices (with or without a first recharge) into earlyRechargeOptions. */
    fun loadEarlyRechargeOptions() {
        viewModelScope.launch {
            val options = repository.getEarlyRechargeOptions()
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(earlyRechargeOptions = options)))
        }
    }

    /** Loads the addresses tags were delivered to before into addressesDelivered (and lastAddressesState). */
    fun loadAddresses() {
        viewModelScope.launch {
            val addresses = repository.getLastAddressesDelivered() ?: return@launch
            _lastAddressesState.value = addresses
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(addressesDelivered = addresses)))
        }
    }

    /** Fills the form's address (and recipient name and phone, when known) from a saved delivery address. */
    fun selectAddress(address: LastAddressesDelivered?) {
        address?.recipient?.takeIf { it.isNotEmpty() }?.let { setFieldValue(it, FormState::name) }
        address?.phone?.takeIf { it.isNotEmpty() }?.let { setFieldValue(it, FormState::telephone) }
        updateAddress(address?.address, false)
    }

    /** Saves the address typed in the form: it becomes the form's address and joins the delivered list. */
    fun saveAddress(form: FormState) {
        updateAddress(UserAddress(form.zipcode, form.city, form.uf, form.district, form.street, form.number, form.complement, instructions = form.instructions), true)
    }

    /** With nothing selected yet, selects the vehicle the screen was opened for when it is in [vehicles]. */
    fun selectDefaultVehicle(vehicles: List<Vehicle>?) {
        if (_state.value.selectedVehicles.isNotEmpty()) return
        val current = _state.value.vehicle ?: return
        vehicles?.firstOrNull { it.id == current.id }?.let { toggleVehicle(it, false) }
    }

    /** Picks a recharge value and asks the screen to confirm it. */
    fun selectRechargeValue(option: RechargeOption?) {
        selectRecharge(option, false)
        viewModelScope.launch { _dialogText.emit(option?.detail) }
    }

    /** Pays only the open balance: no recharge amount goes with the order; the screen asks to confirm. */
    fun payPendingBalance(option: RechargeOption?) {
        selectRecharge(null, false)
        viewModelScope.launch { _dialogText.emit(option?.detail) }
    }

    /**
     * Asks for the upload slot of the CRLV of [registrationPlate] in the tag order [tagOrderId]
     * (the state's order unless given); the slot (url, size limit, allowed types) goes to the
     * state's upload (a failed request leaves it null); TagSuccess then tells the screen to read it.
     */
    fun loadDetails(registrationPlate: String, tagOrderId: Long? = _state.value.order?.id) {
        setLoadStatus(LoadingState)
        viewModelScope.launch {
            val upload = repository.createPortabilityUploadUrl(tagOrderId, registrationPlate)
            do {
                val data = _state.value
            }
            while (!_state.compareAndSet(data, data.copy(upload = upload, state = ErrorState)))
            _events.emit(tag.TagSuccess)
        }
    }

    companion object {
        /** submitOrderError of a submission that got no reply. */
        const val ERROR_SUBMIT = "SUBMIT_FAILED"
    }
}
