/*
 * Compose screens for choosing one vehicle from a list and confirming it, plus a dark-mode preview
 * scaffold built from lambdas in BookingComposeLambdas. The list and a confirm bar share a Box,
 * with the bar drawn over the list's bottom edge. The bar reports its measured size into a state
 * holder, and the list's last row turns that size into a spacer so the final items can scroll
 * clear of the bar. vehicleListItem builds that same last row from a caller-supplied state.
 */
@file:JvmName("BookingVehicleComposables")

package booking.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.Vehicle

import app.ui3.RoundButton
import app.theme.AppTheme
import app.theme.AppColors
import app.ui3.VehicleItemsUI.VehicleSelectItem

/**
 * Preview only: the top bar and body come from shared lambdas rather than from VehicleListSelect
 * directly.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
fun EditVehicleRegistrationPlatePreview() {
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = BookingComposeLambdas.topBar,
        backgroundColor = AppTheme.colors.background,
        content = BookingComposeLambdas.scaffoldContent,
    )
}

@Composable
fun VehicleListSelect(
    modifier: Modifier = Modifier,
    vehicles: List<Vehicle>,
    onEdit: (() -> Unit)? = null,
    onNext: ((Vehicle) -> Unit)? = null,
    preSelectedVehicle: Vehicle? = null,
) {
    // Selection survives recreation through rememberSaveable and starts at preSelectedVehicle;
    // with null, confirming does nothing until a row is tapped.
    val selectedVehicle = rememberSaveable { mutableStateOf(preSelectedVehicle) }
    // Starts at zero, so on first composition the end spacer is only 20dp until onSizeChanged
    // reports the bar and triggers recomposition.
    val buttonSize = remember { mutableStateOf(IntSize.Zero) }
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A row shows as selected when its vehicle equals the selected one by ==, so equal
            // vehicles highlight together.
            items(vehicles) { vehicle ->
                VehicleSelectItem(
                    vehicle = vehicle,
                    isEnable = selectedVehicle.value == vehicle,
                    onCallBackClick = { selectedVehicle.value = vehicle },
                    icColor = AppColors.brandSecondary,
                )
            }
            item {
                Spacer(modifier = Modifier.height(20.dp))
                // A null onEdit makes the button a no-op.
                FloatingActionButton(
                    onClick = { onEdit?.invoke() },
                    backgroundColor = AppColors.brand,
                    content = BookingComposeLambdas.fabIcon,
                )
                // Converts the bar's pixel height to dp, e.g. 240px at density 3 gives 80dp, so
                // the spacer becomes 100dp.
                val density = LocalDensity.current
                // Leaves room at the end of the list so the confirm button overlay does not cover it
                Spacer(
                    modifier = Modifier.then(
                        Modifier.size(0.dp, 20.dp + with(density) { buttonSize.value.height.toDp() }),
                    ),
                )
            }
        }
        // The measured size covers the padding too, so the reported height includes 40dp of
        // padding plus the navigation bar inset.
        Box(
            modifier = Modifier
                .onSizeChanged { buttonSize.value = it }
                .align(Alignment.BottomCenter)
                .background(AppTheme.colors.background.copy(alpha = 0.5f))
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                ),
        ) {
            // onNext fires only when both a vehicle is selected and a callback was supplied.
            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "CONFIRMAR",
                style = "BRAND_SECONDARY",
                size = "LARGE",
                click = { selectedVehicle.value?.let { onNext?.invoke(it) } },
            )
        }
    }
}

/**
 * The last row of the vehicle choice list (VehicleListSelect as list items): the button that adds
 * or edits a vehicle, then room for the confirm bar, whose measured size is kept in [buttonSize].
 */
@Composable
fun vehicleListItem(onEdit: (() -> Any?)?, buttonSize: MutableState<*>, scope: LazyItemScope) {
    Spacer(modifier = Modifier.height(20.dp))
    FloatingActionButton(
        onClick = { onEdit?.invoke() },
        backgroundColor = AppColors.brand,
        content = BookingComposeLambdas.fabIcon,
    )
    val density = LocalDensity.current
    // The state is star-projected, so a value that is not an IntSize counts as height 0, leaving
    // only the 20dp gap.
    val barHeight = (buttonSize.value as? IntSize)?.height ?: 0
    // With a 150px bar at density 1.5, the spacer is 20dp + 100dp = 120dp tall and has no width.
    Spacer(modifier = Modifier.size(0.dp, 20.dp + with(density) { barHeight.toDp() }))
}
