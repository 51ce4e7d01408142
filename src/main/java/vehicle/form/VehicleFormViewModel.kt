/*
 * Holds the state of a vehicle form and turns it into request data. One MutableStateFlow carries
 * the form fields, the loaded vehicle, the pick lists and the validity flag. load seeds it from an
 * existing vehicle, and the update and select methods change one field at a time and recompute
 * validity. toMap and toVehicleBody then read the current snapshot back out. When the body is
 * built, fields left blank fall back to the loaded vehicle's values. The loading flag doubles as
 * the switch that makes the owner's document mandatory, so it must be set before validation runs
 * for a state change.
 */
package vehicle.form

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.utils.ValidationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VehicleFormViewModel(savedStateHandle: SavedStateHandle): ViewModel() {

    private val _state = MutableStateFlow(FormUiState(formData = FormData()))
    val uiState = _state.asStateFlow()

    fun load(vehicle: Vehicle? = null, states: List<String>? = null, vehicleTypes: List<br.com.dormerix.zonaazul.model.VehicleType>? = null) {
        vehicle?.apply {
            // A missing or non-positive year becomes an empty field: 2019 gives "2019", while null
            // or 0 gives "".
            val year = if ((this.year ?: 0) > 0) this.year.toString() else ""
            _state.update {
                val d = it.formData
                // Values already typed in the form win over the vehicle's own data
                val vPlate = d.plate.ifEmpty { this.registrationPlate } ?: ""
                val vType = d.type.ifEmpty { this.type } ?: ""
                // Unlike plate, type, state, renavam and document, the model, version and version
                // id come from the vehicle even when the form already holds values for them; year
                // and insurance also come only from the vehicle.
                val vModel = this.model ?: ""
                val vVersion = this.version ?: ""
                val vVersionId = this.versionId ?: ""
                val vState = d.state.ifEmpty { this.state } ?: ""
                val vRenavam = d.renavam.ifEmpty { this.renavam } ?: ""
                val vOwnerDocument = d.ownersDocument.ifEmpty { this.ownersDocument ?: "" }
                // A null or empty fuel list in the form counts as nothing picked, so the vehicle's
                // list is used.
                val selectedFuelTypes = d.fuelTypes.takeIf { it?.isNotEmpty() == true } ?: this.fuelTypes

                // The space is added only when both parts are present: brand "A" and model "B"
                // give "A B", and a null brand with model "B" gives "B".
                val div = if (!this.brand.isNullOrBlank() && !this.model.isNullOrBlank()) " " else ""
                val modelName = "${brand ?: ""}${div}${this.model ?: ""}"

                val formData = FormData(
                    plate = vPlate, type = vType, model = vModel, year = year, version = vVersion, versionId = vVersionId,
                    fuelTypes = selectedFuelTypes,
                    state = vState, renavam = vRenavam, ownersDocument = vOwnerDocument, modelName = modelName,
                    hasInsurance = this.hasInsurance.toString()
                )

                // The vehicle is kept so toMap and toVehicleBody can read brand, brandId and
                // modelId, which the form does not hold; isValid is left as it was.
                it.copy(vehicle = vehicle, formData = formData)
            }
        }

        // A null list of states leaves the current ones in place.
        states?.also { st ->
            _state.update { it.copy(states = st) }
        }
        // Likewise, a null list of vehicle types leaves the loaded ones.
        vehicleTypes?.also { types ->
            _state.update { it.copy(vehicleTypes = types) }
        }
    }

    /** A version picked from the version sheet sets both the version's name and its id. */
    fun updateVersion(version: br.com.dormerix.zonaazul.model.VehicleVersion) {
        _state.update { state ->
            val formData = state.formData.copy(version = version.version ?: "", versionId = version.versionId ?: "")
            state.copy(formData = formData, isValid = isValid(formData))
        }
    }

    /** The fuel types picked on the fuel sheet replace the form's list. */
    fun updateFuel(fuelTypes: List<br.com.dormerix.zonaazul.model.FuelType>) {
        _state.update { state ->
            val formData = state.formData.copy(fuelTypes = fuelTypes)
            state.copy(formData = formData, isValid = isValid(formData))
        }
    }

    /**
     * Brand, brandId and modelId come from the loaded vehicle and are null when load got no
     * vehicle; the other values are the form's, with empty strings kept as they are.
     */
    fun toMap(): Map<String, Any?> {
        val vehicle  = uiState.value.vehicle
        val formState = uiState.value.formData

        val map = hashMapOf(
            "registrationPlate" to formState.plate,
            "type" to formState.type,
            "brand" to vehicle?.brand,
            "brandId" to vehicle?.brandId,
            "model" to formState.model,
            "modelId" to vehicle?.modelId,
            "version" to formState.version,
            "versionId" to formState.versionId,
            "year" to formState.year,
            "renavam" to formState.renavam,
            "state" to formState.state,
            "ownersDocument" to formState.ownersDocument,
            "fuelTypes" to formState.fuelTypes?.toList(),
            "hasInsurance" to formState.hasInsurance
        )
        return map
    }

    fun toVehicleBody(): VehicleBody {
        val vehicle  = uiState.value.vehicle
        val formState = uiState.value.formData
        val year = formState.year
        // Each form field turns empty into null here, so the checks below can fall back to the
        // loaded vehicle's value; with no vehicle loaded, the field stays null.
        var renavam: String? = formState.renavam.takeIf { it.isNotEmpty() }
        var vState: String? = formState.state.takeIf { it.isNotEmpty() }
        var ownerDocument: String? = formState.ownersDocument.takeIf { it.isNotEmpty() }
        val brand = vehicle?.brand
        val brandId = vehicle?.brandId
        var model: String? = formState.model.takeIf { it.isNotEmpty() }
        val modelId = vehicle?.modelId
        var version: String? = formState.version.takeIf { it.isNotEmpty() }
        var versionId: String? = formState.versionId.takeIf { it.isNotEmpty() }
        var type: String? = formState.type.takeIf { it.isNotEmpty() }
        var plate: String? = formState.plate.takeIf { it.isNotEmpty() }

        if (renavam.isNullOrEmpty()) {
            renavam = vehicle?.renavam
        }

        if (vState.isNullOrEmpty()) {
            vState = vehicle?.state
        }

        if (ownerDocument.isNullOrEmpty()) {
            ownerDocument = vehicle?.ownersDocument
        }

        if (model.isNullOrEmpty()) {
            model = vehicle?.model
        }

        if (version.isNullOrEmpty()) {
            version = vehicle?.version
        }

        if (versionId.isNullOrEmpty()) {
            versionId = vehicle?.versionId
        }

        if (type.isNullOrEmpty()) {
            type = vehicle?.type
        }

        if (plate.isNullOrEmpty()) {
            plate = vehicle?.registrationPlate
        }

        // Year, insurance and fuel types are set on the body after construction, and only when
        // their rules below allow it.
        val body = VehicleBody(renavam, vState, ownerDocument, brand, brandId, model, modelId, version, versionId, type, plate)

        // An empty year reads as "0" and a non-positive number gives false, so body.year is left
        // unset. "2019" gives true and sets 2019. A non-numeric year such as "abc" gives null,
        // which also enters, and then takes the vehicle's year.
        if (year.ifEmpty { "0" }.toIntOrNull()?.let { it > 0 } != false) {
            var newYear = year.toIntOrNull()

            if (newYear == null) {
                newYear = vehicle?.year
            }

            body.year = newYear
        }

        // An empty value reads as false, and only a string equal to "true", ignoring case, sets
        // the flag; otherwise the body's own value is left alone.
        if (formState.hasInsurance.ifEmpty { "false" }.toBoolean()) {
            body.hasInsurance = true
        }

        var fuelTypes = formState.fuelTypes

        // Only a null list falls back to the vehicle; an empty list picked in the form is sent as
        // an empty list.
        if (fuelTypes == null) {
            fuelTypes = vehicle?.fuelTypes
        }

        if (fuelTypes != null) {
            val types = fuelTypes.map { it.type }
            body.fuelTypes = types
        }

        return body
    }

    private fun isValid(formData: FormData): Boolean {
        val plate = formData.plate
        val type = formData.type
        val document = formData.ownersDocument
        val renavam = formData.renavam
        // The plate is checked only by length, at least seven characters.
        val isPlateValid = plate.length >= 7
        val isTypeValid = type.isNotEmpty()
        // An empty renavam passes; only a filled one goes through the renavam check.
        val isRenavamValid = if (renavam.isNotEmpty()) ValidationUtils.isValidRenavam(renavam) else true
        // The owner's document is only checked while the flag is set by selectState
        val isDocumentValid = if (_state.value.loading) ValidationUtils.isValidCpf(document) || ValidationUtils.isValidCnpj(document) else true
        Log.i("FORM>>", "isValid: plate: $isPlateValid == $plate -> ${plate.length}\ntype:$isTypeValid == $type\nrenavam:$isRenavamValid == $renavam\nownersDocument:$isDocumentValid == $document")
        return isPlateValid && isTypeValid && isRenavamValid && isDocumentValid
    }

    /**
     * The field is matched by comparing property references, so callers must pass FormData::x
     * itself, not a lambda. The state field also goes through selectState, for its document rule.
     */
    fun updateField(value: String, field: (FormData) -> String) {
        // The form is copied from the current snapshot with only the referenced field replaced;
        // state is not among these and is handled below.
        var formData = _state.value.formData.copy(
            plate = if (field == FormData::plate) value else _state.value.formData.plate,
            type = if (field == FormData::type) value else _state.value.formData.type,
            model = if (field == FormData::model) value else _state.value.formData.model,
            year = if (field == FormData::year) value else _state.value.formData.year,
            version = if (field == FormData::version) value else _state.value.formData.version,
            versionId = if (field == FormData::versionId) value else _state.value.formData.versionId,
            renavam = if (field == FormData::renavam) value else _state.value.formData.renavam,
            ownersDocument = if (field == FormData::ownersDocument) value else _state.value.formData.ownersDocument,
            hasInsurance = if (field == FormData::hasInsurance) value else _state.value.formData.hasInsurance
        )

        // selectState runs first because it sets the loading flag that isValid reads below. The
        // state is then copied into this formData too, because the update below replaces the form
        // that selectState wrote.
        if (field == FormData::state) {
            selectState(value)
            formData = formData.copy(state = value)
        }

        _state.update { formState ->
            formState.copy(
                formData = formData,
                isValid = isValid(formData)
            )
        }
    }

    /**
     * Changes only the loading flag, which isValid reads to decide whether the owner's document is
     * required.
     */
    private fun setLoading(loading: Boolean) {
        _state.update { state ->
            state.copy(
                loading = loading
            )
        }
    }

    fun selectState(selectedState: String) {
        // The flag is cleared first, so moving to a state outside the list drops the document
        // rule.
        setLoading(false)
        // States listed here require a valid owner's document
        uiState.value.ownersDocumentStates?.also { states ->
            if (selectedState.isNotEmpty() && states.isNotEmpty()) {
                // With the list ["A", "B"], picking "B" sets the flag, while picking "C" or ""
                // leaves it off; a null or empty list never sets it.
                if (states.any { it == selectedState }) setLoading(true)
            }
        }

       // Validity is computed after the flag is settled, so the new state's document rule applies
       // at once.
       _state.update { state ->
            val formData = state.formData.copy(
                state = selectedState
            )
            state.copy(
                formData = formData,
                isValid = isValid(formData)
            )
        }
    }
}
