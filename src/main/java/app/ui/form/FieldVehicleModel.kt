/*
 * Shows a vehicle model choice as three select fields (brand/model, year and version), and all
 * three open the same picker through [itemClick]. On each composition, a VehicleModelValue held as
 * the selected option is copied field by field into the [vehicle] object. The three fields read
 * their text from that copy. The text state is kept separate from this display and is reached only
 * through getText and setText.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.form.VehicleModelValue

class FieldVehicleModel(
    override val id: String,
    text: String? = null,
    value: VehicleModelValue? = null,
    private val itemClick: () -> Unit,
    override val validators: List<Any>,
) : BaseFormField() {

    private val text: MutableState<String> = mutableStateOf(text ?: "")
    private val selectedValue: MutableState<Any?> = mutableStateOf(value)
    /**
     * Display copy. Its properties are overwritten in place, and the holder itself is never
     * reassigned.
     */
    private val vehicle: MutableState<VehicleModelValue> = mutableStateOf(VehicleModelValue())

    @Composable
    override fun Content() {
        super.Content()
        // If the selection is null or not a VehicleModelValue, the copy is skipped. The fields
        // then keep whatever was copied last, or the values of a fresh VehicleModelValue().
        if (selectedValue.value != null) {
            if (selectedValue.value is VehicleModelValue)
                (selectedValue.value as VehicleModelValue).also { source ->
                    getVehicle().text = source.text
                    getVehicle().manufactureYear = source.manufactureYear
                    getVehicle().idFipe = source.idFipe
                    getVehicle().modelYear = source.modelYear
                    getVehicle().idOrigin = source.idOrigin
                    getVehicle().isNew = source.isNew
                    getVehicle().origin = source.origin
                    getVehicle().model = source.model
                    getVehicle().version = source.version
                }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Model takes three quarters of the row and year one quarter.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                SelectFieldForm(
                    modifier = Modifier
                        .weight(0.75f)
                        .padding(end = 15.dp),
                    label = "Marca / Modelo",
                    currentText = getVehicle().model ?: "",
                    itemClick = itemClick
                )
                SelectFieldForm(
                    modifier = Modifier
                        .weight(0.25f),
                    label = "Ano",
                    currentText = getVehicle().modelYear?.toString() ?: "",
                    itemClick = itemClick
                )
            }
            // Version sits below the row, with 5dp of space above it.
            SelectFieldForm(
                modifier = Modifier.padding(top = 5.dp),
                label = "Versão",
                currentText = getVehicle().version ?: "",
                itemClick = itemClick
            )
        }
    }

    override fun getText(): String = text.value

    override fun getSelectedOption(): Any? = selectedValue.value

    override fun setText(newText: String) {
        text.value = newText
    }

    override fun setSelectedOption(newValue: Any?) {
        selectedValue.value = newValue
    }

    /**
     * Returns the current display copy that Content fills and reads.
     */
    private fun getVehicle(): VehicleModelValue = vehicle.value
}
