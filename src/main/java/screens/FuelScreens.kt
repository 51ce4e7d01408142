/*
 * Two Compose screens for the fuel feature: the dashboard list and the summary shown after a
 * fueling. The dashboard routes a tapped item by its status before its type, so an item that is
 * both ACTIVE and HELP opens the subscription. The summary reads the session from the given
 * CheckoutState. It prints volume and total with two decimals in the price formatter's locale.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flows.CheckoutState
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

/**
 * Fuel dashboard: the selected vehicle's plate and the dashboard items. An item with an "ACTIVE"
 * status opens the active subscription; the help item opens the support screen; any other item
 * (fueling, fuel control) goes to [onItemClick].
 */
@Composable
fun FuelDashboardScreen(
    modifier: Modifier = Modifier,
    stations: List<SubmenuDashboard>,
    selectedVehicle: Vehicle?,
    onActiveSubscriptionClick: () -> Unit,
    onNotificationNavigate: (Int) -> Unit,
    onItemClick: (SubmenuDashboard) -> Unit = {},
) {
    // The caller's modifier is extended rather than replaced, so its own settings apply before the
    // fill and padding added here.
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        // The plate header is a separate lazy item and is left out entirely when there is no
        // vehicle or plate.
        selectedVehicle?.registrationPlate?.let { plate ->
            item {
                Text(plate, color = AppTheme.colors.textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 16.dp))
            }
        }
        // Rows are created by position with no key, so across list changes they are matched by
        // index.
        items(stations.size) { index ->
            val station = stations[index]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The order of checks decides the route: for example status ACTIVE with
                        // type HELP goes to onActiveSubscriptionClick. HELP passes the support
                        // activity's id to onNotificationNavigate, and only items matching neither
                        // check reach onItemClick.
                        if (station.status == "ACTIVE") onActiveSubscriptionClick()
                        else if (station.type == "HELP") onNotificationNavigate(R.id.fuelSupportActivity)
                        else onItemClick(station)
                    }
                    .padding(vertical = 12.dp),
            ) {
                // Each line is drawn only when its field is non-null, so an item with no texts is
                // an empty clickable row.
                station.title?.let { Text(it, color = AppTheme.colors.textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                station.subtitle?.let { Text(it, color = AppTheme.colors.textColor, fontSize = 14.sp) }
                station.statusText?.let { Text(it, color = AppTheme.colors.textColor, fontSize = 12.sp) }
            }
        }
    }
}

/** Fueling checkout summary: the session's volume and total, and a button calling [onClick]. */
@Composable
fun FuelingCheckoutScreen(state: CheckoutState, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // With a null session only the title and the button are shown.
    val session = state.session
    Column(
        modifier = modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.fuel_shellbox_fueling_complete_title), color = AppTheme.colors.textColor,
            fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Formatted with the price formatter's locale and two decimals: units 12.5 becomes "12.50
        // L", with that locale's decimal separator.
        session?.units?.let { Text(String.format(PriceFormatter.locale, "%.2f L", it), color = AppTheme.colors.textColor, fontSize = 16.sp) }
        // The currency prefix is fixed text; the number is formatted the same way as the volume.
        session?.total?.let { Text(String.format(PriceFormatter.locale, "R$ %.2f", it), color = AppTheme.colors.textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.global_continue_button_title)) }
    }
}
