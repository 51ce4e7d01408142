/*
 * Renders the vehicle picker of a monthly plan and a bottom sheet for blocking issues. The picker
 * reads two StateFlows from VehicleSelectionViewModel: the selected vehicles and an optional
 * refreshed vehicle list. It writes back only through toggleVehicle, so the view model owns the
 * selection. Rows are filtered by plan type, dimmed and disabled when blocked, and outlined when
 * selected. The continue button stays disabled until something is selected.
 */
package parking.monthly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.ui.VehicleSelectionViewModel
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle

/**
 * Vehicle choice of the monthly plan: the user's vehicles of the plan's vehicle type, each
 * toggled in the view model's selection (up to maxVehicles). Vehicles already on another plan
 * (blockedVehicles) cannot be picked. courtesyAction adds a new vehicle, confirmAction goes on
 * with the selection.
 */
@Composable
fun ParkingMonthlySelectCar(
    vehicles: List<Vehicle>?,
    selectCarViewModel: VehicleSelectionViewModel,
    maxVehicles: Int?,
    blockedVehicles: List<MonthlyParkingVehicle>?,
    vehicleType: String?,
    courtesyAction: () -> Unit,
    confirmAction: () -> Unit,
) {
    // Collected as state, so every toggle in the view model recomposes the rows and the button.
    val selected by selectCarViewModel.selectedVehiclesFlow.collectAsState()
    // Vehicles without an id are dropped, and a set gives quick membership tests for each row.
    val blockedIds = blockedVehicles.orEmpty().mapNotNull { it.id }.toSet()
    // A vehicle of another type than the plan's cannot be used on it; no type means any vehicle.
    val refreshed by selectCarViewModel.vehiclesFlow.collectAsState()
    // Once the view model's list is non-null it replaces the vehicles parameter. With vehicleType
    // "CAR", a vehicle of type "MOTO" is dropped, while types "CAR" and null are kept.
    val offered = (refreshed ?: vehicles).orEmpty().filter { vehicleType == null || it.type == null || it.type == vehicleType }
    Column(modifier = Modifier.fillMaxSize()) {
        // The weight lets the list take all the height left after the button, so the button stays
        // at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(offered) { vehicle ->
                val blocked = vehicle.id in blockedIds
                // Selection is matched by id, not by object, so a refreshed copy of a selected
                // vehicle still shows as selected.
                val isSelected = selected.any { it.id == vehicle.id }
                // A blocked row is drawn at half opacity and ignores taps. A selected row gets the
                // brand-coloured border. Every tap passes maxVehicles to toggleVehicle along with
                // the vehicle.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (blocked) 0.5f else 1f)
                        .border(
                            1.dp,
                            if (isSelected) AppColors.brand else AppTheme.colors.divider,
                            RoundedCornerShape(12.dp)
                        )
                        .clickable(enabled = !blocked) { selectCarViewModel.toggleVehicle(vehicle, maxVehicles) }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = vehicle.registrationPlate ?: "",
                            color = AppTheme.colors.textTitle,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        vehicle.model?.let {
                            Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
                        }
                    }
                    // The checkbox calls the same toggle as the row, so tapping either has the
                    // same effect, and it is disabled for blocked vehicles.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = { selectCarViewModel.toggleVehicle(vehicle, maxVehicles) },
                        enabled = !blocked,
                    )
                }
            }
            // The add-vehicle link is the last item of the list, so it scrolls with the vehicles
            // instead of staying fixed.
            item {
                Text(
                    text = "Adicionar veículo",
                    modifier = Modifier
                        .clickable { courtesyAction() }
                        .padding(vertical = 8.dp),
                    color = AppColors.brand,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
        // Enabled only while at least one vehicle is selected; an empty selection cannot be
        // confirmed.
        RoundButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            enabled = selected.isNotEmpty(),
            text = "Continuar",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = confirmAction,
        )
    }
}

/**
 * Bottom sheet telling the user an issue (such as a pending payment) blocks a new plan; its
 * button (onClick) leaves the flow.
 */
@Composable
fun HasPendingIssuesBottomSheet(
    title: String,
    description: String,
    onClick: () -> Unit = {},
) {
    // The background is drawn before the padding, so the colour also fills the 24dp margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(24.dp)
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(12.dp))
        Text(text = description, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(24.dp))
        // With the default onClick, the button does nothing when tapped.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Entendi",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = onClick,
        )
    }
}
