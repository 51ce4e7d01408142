/*
 * Builds the parking access screens in Jetpack Compose. ParkingAccessDashboard reads the pending
 * order, the balances and the chosen balance from a ParkingAccessCallbacks object and lays them
 * out as one scrolling column. Taps go back either to that object, when a balance is chosen, or to
 * the caller's lambdas for payment, history and navigation. vehicleTypeItem draws the same
 * access-type title and chip row for other lazy lists. It reads the chosen vehicle type from a
 * different callbacks type and reports taps through updateBalance rather than selectBalance.
 */
package app.parking.access

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.input.PaymentStatusNotification
import app.form.input.VehicleTypeSelector
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import qa.ParkingAccessCallbacks

/**
 * Parking access dashboard: the order waiting for payment (tapping it passes it to
 * [onStartPayment]), the vehicle types with a balance, the number of accesses left for the chosen
 * type, the buy button (route "checkout" to [onRouteClick]) and the statement link, which runs
 * [onHistoryClick] with the pending order, if any.
 */
@Composable
fun ParkingAccessDashboard(
    modifier: Modifier = Modifier,
    viewModel: ParkingAccessCallbacks,
    onStartPayment: (ParkingAccessOrder?) -> Unit,
    onHistoryClick: (ParkingAccessOrder?) -> Unit,
    onRouteClick: (String) -> Unit = {}
) {
    // Both values are read once per composition, and the click lambdas below capture these copies.
    // A tap therefore hands over the order as it stood when the screen was last composed.
    val pendingOrder = viewModel.pendingOrder.value
    val selected = viewModel.selectedBalance.value
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no pending order the notification item is left out, and the list starts with the 25
        // dp spacer.
        if (pendingOrder != null) {
            item {
                PaymentStatusNotification(
                    Modifier.clickable { onStartPayment(pendingOrder) },
                    pendingOrder.status,
                    pendingOrder.message
                )
            }
        }
        // Everything below the notification sits in one lazy item, so it is composed as a single
        // block.
        item {
            Spacer(Modifier.height(25.dp))
            Text(
                text = "Tipo de acesso",
                modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            VehicleTypeSelector(viewModel.balances.value, { viewModel.selectBalance(it) }, selected)
            Spacer(Modifier.height(25.dp))
            Text(
                text = "Acessos disponíveis",
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Falls back to 0 when no balance is chosen, so the counter reads "0" until the user
            // picks a type.
            Text(
                text = (selected?.quantity ?: 0).toString(),
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // onRouteClick defaults to a no-op, so this button does nothing unless the caller
            // passes a handler.
            Button(
                onClick = { onRouteClick("checkout") },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
            ) {
                Text(text = "Comprar acessos", color = AppTheme.colors.onButton, fontSize = 16.sp)
            }
            // clickable comes before padding, so the 14 dp vertical padding lies inside the
            // tappable area.
            Text(
                text = "Ver extrato",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onHistoryClick(pendingOrder) }
                    .padding(vertical = 14.dp),
                color = AppTheme.colors.primary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * The access-type chips of the dashboard as a lazy item for lists built outside
 * [ParkingAccessDashboard] (a_2 kind 10): [state] holds the balances on offer and a tap sets the
 * chosen balance on [callbacks], whose vehicle type marks the selected chip.
 */
@Composable
fun vehicleTypeItem(
    state: androidx.compose.runtime.State<List<br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance>?>?,
    callbacks: app.parking.ParkingAccessCallbacks,
    context: android.content.Context,
    itemScope: androidx.compose.foundation.lazy.LazyItemScope
) {
    val selectedType = callbacks.vehicleTypeState.value
    Spacer(Modifier.height(25.dp))
    Text(
        text = "Tipo de acesso",
        modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
    // A null state passes a null list to the selector. The chosen type is wrapped in a new
    // ParkingAccessBalance built with only vehicleType set, and with no type chosen the selection
    // is null.
    VehicleTypeSelector(
        state?.value,
        { callbacks.updateBalance(it) },
        selectedType?.let { br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance(vehicleType = it) }
    )
}
