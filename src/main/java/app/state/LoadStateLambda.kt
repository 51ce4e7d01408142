/*
 * Runs one checkout loading step, chosen by a numeric case, against a view model's repository,
 * state flow and event stream. Each of the eight load methods first sets a load status and then
 * awaits one repository fetch. On ApiSuccess it casts the payload, copies it into state with
 * update and then emits a step-specific event, so collectors of that event can read the new state.
 * On ApiError it emits an ErrorEvent with the failure and its message (or a fixed fallback text)
 * and then sets ErrorState. A null repository gives a null result that matches neither branch, so
 * only the initial status change takes effect.
 */
package app.state

import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import session.SessionStore
import kotlin.collections.firstOrNull
import kotlinx.coroutines.flow.update
import api.ApiError
import api.ApiSuccess

/**
 * Runs one of the checkout loading tasks, selected by [caseId], against the view model's
 * repository, state and event stream.
 */
internal class LoadStateLambda(
    private val caseId: Int,
    private val viewModel: TagCheckoutViewModel
) {
    /**
     * Suspends until the chosen step finishes. Any case outside 0 to 7, negatives included, falls
     * through to sendTagRequest, which makes no repository call.
     */
    suspend fun run() {
        when (caseId) {
            0 -> loadVehicleList()
            1 -> loadAddress()
            2 -> loadRequestStatus()
            3 -> loadEarlyRecharge()
            4 -> loadZalreLorDashboard()
            5 -> loadLastAddresses()
            6 -> loadRechargeOptions()
            7 -> loadTaxes()
            else -> sendTagRequest()
        }
    }

    /**
     * Loads the vehicle list. For example, a success holding three vehicles replaces
     * state.vehicles. loadVehicles then receives the selected vehicle's id, or null when none is
     * selected, and ComposePreviewContent is emitted afterwards.
     */
    private suspend fun loadVehicleList() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        // With ?. a null repository yields a null result, so the when reaches else and nothing
        // after the status change runs.
        val result = viewModel.repository?.fetchCurrent()
        when (result) {
            is ApiSuccess -> {
                // The cast checks only that the value is a List or null; element types are not
                // checked at runtime. A null list skips the update and keeps the previous
                // vehicles.
                val list = result.value as List<Vehicle>?
                if (list != null) {
                    // update may run this lambda more than once under concurrent writes, so it
                    // only builds a copy and has no side effects.
                    viewModel.state.update {
                        it.copy(vehicles = list)
                    }
                }
                // The selected vehicle is a separate state field from the list just stored, and it
                // is read after the update.
                val vehicleId = viewModel.state.value.vehicle?.id
                viewModel.loadVehicles(vehicleId)
                viewModel.events.emit(TagCheckoutEvent.ComposePreviewContent)
            }
            is ApiError -> {
                // The error event goes out before the status change, so a collector reacting to
                // ErrorEvent may still see the earlier loading status.
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Looks up an address by the form's current text, stores it, then copies each of its seven
     * parts into the matching form field before emitting CompleteActivationSource.
     */
    private suspend fun loadAddress() {
        viewModel.setLoadStatus(LoadStatus.MonthlyMigrationScreens)
        val text = viewModel.state.value.form.text
        val result = viewModel.repository?.fetchByText(text)
        when (result) {
            is ApiSuccess -> {
                // A null payload is stored as a null address, and every field below then becomes
                // an empty string.
                val address = result.value as UserAddress?
                viewModel.state.update {
                    it.copy(
                        address = address,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                // These reads go through state.value after the update above, so they see the
                // address just stored. A missing part overwrites the old field text with an empty
                // string instead of leaving it.
                viewModel.setFieldValue(
                    viewModel.state.value.address?.street ?: "", TagFields.StreetProperty2
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.number ?: "", TagFields.NumberPropertyReference
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.complement ?: "", TagFields.ComplementPropertyReference
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.district ?: "", TagFields.DistrictPropertyReference
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.city ?: "", TagFields.CityProperty
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.state ?: "", TagFields.UfProperty
                )
                viewModel.setFieldValue(
                    viewModel.state.value.address?.instructions ?: "", TagFields.InstructionsProperty
                )
                viewModel.events.emit(TagCheckoutEvent.CompleteActivationSource)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Fetches via fetchSession and hands the payload to the TagRequestStatus event instead of
     * storing it in state.
     */
    private suspend fun loadRequestStatus() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val result = viewModel.repository?.fetchSession()
        when (result) {
            is ApiSuccess -> {
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
                // This non-null cast throws on a null or non-SimpleText payload. By then the state
                // update above has already been applied, and the exception propagates out of
                // run().
                viewModel.events.emit(TagCheckoutEvent.TagRequestStatus(result.value as SimpleText))
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Stores the options from fetchConfig. A null payload clears earlyRechargeOptions rather than
     * keeping the old value, and ErrorScreenUpdater is emitted after the store.
     */
    private suspend fun loadEarlyRecharge() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val result = viewModel.repository?.fetchConfig()
        when (result) {
            is ApiSuccess -> {
                viewModel.state.update {
                    it.copy(
                        earlyRechargeOptions = result.value as TagEarlyRechargeOptions?,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                viewModel.events.emit(TagCheckoutEvent.ErrorScreenUpdater)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Fetches a ZalreLorDashboard keyed by the selected vehicle's plate. With no selected vehicle,
     * fetchByToken receives null.
     */
    private suspend fun loadZalreLorDashboard() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val plate = viewModel.state.value.vehicle?.registrationPlate
        val result = viewModel.repository?.fetchByToken(plate)
        when (result) {
            is ApiSuccess -> {
                viewModel.state.update {
                    it.copy(
                        dashboard = result.value as ZalreLorDashboard?,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                viewModel.events.emit(TagCheckoutEvent.TagPortabilitySuccess)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Stores the last delivered addresses and prefills the name and phone fields from the first
     * entry.
     */
    private suspend fun loadLastAddresses() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val result = viewModel.repository?.fetchProfile()
        when (result) {
            is ApiSuccess -> {
                val list = result.value as List<LastAddressesDelivered>?
                viewModel.state.update {
                    it.copy(
                        lastAddresses = list,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                // firstOrNull returns null for an empty list, so an empty list and a null list
                // lead to the same fallbacks below.
                val delivered = list?.let { it.firstOrNull() as LastAddressesDelivered? }
                var nameValue: String? = delivered?.recipient
                // Name falls back in order: first entry's recipient, then the current session
                // user's name, then an empty string. For example, an empty list with a signed-in
                // user fills the field with that user's name, and with no session the field gets
                // "".
                if (nameValue == null) {
                    val session = SessionStore.currentUser()
                    if (session != null) {
                        nameValue = session.name
                    } else {
                        nameValue = null
                    }
                }
                viewModel.setFieldValue(nameValue ?: "", TagFields.NameProperty)
                // Phone has no session fallback; a missing entry or phone writes an empty string.
                var phoneValue: String? = delivered?.phone
                if (phoneValue == null) {
                    phoneValue = ""
                }
                viewModel.setFieldValue(phoneValue, TagFields.TelephoneProperty)
                viewModel.events.emit(TagCheckoutEvent.TagPortabilitySuccess)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * The fetchHistory payload is cast to RechargeOptions and stored. A null payload clears the
     * stored options, and RechargeOptionFetched follows.
     */
    private suspend fun loadRechargeOptions() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val result = viewModel.repository?.fetchHistory()
        when (result) {
            is ApiSuccess -> {
                viewModel.state.update {
                    it.copy(
                        rechargeOptions = result.value as RechargeOptions?,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                viewModel.events.emit(TagCheckoutEvent.RechargeOptionFetched)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Stores taxes as List<*>, so element types are not checked. It then emits
     * TagPortabilitySuccess, the same event the dashboard and last-address steps emit.
     */
    private suspend fun loadTaxes() {
        viewModel.setLoadStatus(LoadStatus.LoadingState)
        val result = viewModel.repository?.fetchTaxes()
        when (result) {
            is ApiSuccess -> {
                viewModel.state.update {
                    it.copy(
                        taxes = result.value as List<*>?,
                        loadStatus = LoadStatus.ErrorState
                    )
                }
                viewModel.events.emit(TagCheckoutEvent.TagPortabilitySuccess)
            }
            is ApiError -> {
                viewModel.events.emit(
                    TagCheckoutEvent.ErrorEvent(
                        result.failure, result.failure.message ?: "Unknown error occurred"
                    )
                )
                viewModel.state.update {
                    it.copy(loadStatus = LoadStatus.ErrorState)
                }
            }
            else -> Unit
        }
    }

    /**
     * Emits TagRequestSent without changing load status or calling the repository.
     */
    private suspend fun sendTagRequest() {
        viewModel.events.emit(TagCheckoutEvent.TagRequestSent)
    }
}
