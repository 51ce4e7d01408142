/*
 * Renders one row of a selectable vehicle list inside a lazy list: the vehicle item, a separator
 * and a gap. The shared MutableState holds the chosen vehicle, so tapping any row writes to it and
 * updates the highlight on every row that reads it.
 */
package booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.Vehicle

import app.ui3.VehicleItemsUI.VehicleSelectItem
import app.theme.AppColors
import app.theme.AppTheme

class VehicleListItems(
    val vehicles: List<Vehicle>,
    val selectedVehicle: MutableState<Vehicle?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val vehicle = vehicles[index]
        // Selection is found by comparing ids, not by object identity.
        val isSelected = selectedVehicle.value?.id == vehicle.id
        VehicleSelectItem(
            vehicle = vehicle,
            isEnable = isSelected,
            onCallBackClick = { selectedVehicle.value = it },
            icColor = AppColors.primary,
        )
        // offset moves the 2 dp separator down 5 dp when it is drawn but does not change the
        // layout space it takes.
        Spacer(
            modifier = Modifier.fillMaxWidth().offset(y = 5.dp).height(2.dp).background(
                AppTheme.colors.separator
            )
        )
        Spacer(Modifier.height(10.dp))
    }
}
