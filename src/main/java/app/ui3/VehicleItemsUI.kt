package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

/**
 * Vehicle rows shared by the vehicle screens.
 */
object VehicleItemsUI {

    /**
     * The header card of the vehicle a screen works on: its plate, and brand and model below.
     * Without a vehicle argument it shows the vehicle published in SelectedVehicleState. showEdit
     * adds the edit mark (the tap itself is the caller's modifier); showBackground draws the card
     * on the surface colour; black draws the plate in black (for a light card).
     */
    @Composable
    fun HeaderVehicle(
        modifier: Modifier = Modifier,
        vehicle: Vehicle? = SelectedVehicleState.vehicle.value,
        showEdit: Boolean = true,
        showBackground: Boolean = false,
        showTitle: Boolean = false,
        black: Boolean = false,
    ) {
        val background = if (showBackground) {
            Modifier.background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
        } else {
            Modifier
        }
        Row(
            modifier = modifier.then(background).fillMaxWidth().padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // showTitle labels the card ("your vehicle") above the plate.
                if (showTitle) {
                    Text(
                        text = stringResource(R.string.header_vehicle_title),
                        fontSize = 12.sp,
                        color = AppTheme.colors.textSecondary
                    )
                }
                Text(
                    text = vehicle?.registrationPlate ?: "",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (black) Color.Black else AppTheme.colors.textPrimary
                )
                val description = listOfNotNull(vehicle?.brand, vehicle?.model)
                    .filter { it.isNotEmpty() }
                    .joinToString(" ")
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        fontSize = 12.sp,
                        color = AppTheme.colors.textSecondary
                    )
                }
            }
            if (showEdit) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pencil_edit),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.textPrimary
                )
            }
        }
    }

    /**
     * A vehicle row of a picker: plate and brand/model, with a radio mark on the right that shows
     * isEnable (the row is the selected one) in icColor. A tap on the row or the mark hands the
     * vehicle to onCallBackClick.
     */
    @Composable
    fun VehicleSelectItem(
        modifier: Modifier = Modifier,
        vehicle: Vehicle,
        isEnable: Boolean,
        onCallBackClick: (Vehicle) -> Unit,
        icColor: Color,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onCallBackClick(vehicle) }
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = vehicle.registrationPlate ?: "",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppTheme.colors.textPrimary
                )
                val description = listOfNotNull(vehicle.brand, vehicle.model)
                    .filter { it.isNotEmpty() }
                    .joinToString(" ")
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        fontSize = 12.sp,
                        color = AppTheme.colors.textSecondary
                    )
                }
            }
            RadioButton(
                selected = isEnable,
                onClick = { onCallBackClick(vehicle) },
                colors = RadioButtonDefaults.colors(selectedColor = icColor)
            )
        }
    }
}
