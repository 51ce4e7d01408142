/*
 * Renders a scrollable detail page from a nullable BusinessCard: the name, then the address and
 * opening time when present, then one block per charger in devicesSummary, and a route button at
 * the end. Each optional field's spacer sits inside its let, so a missing field leaves no gap. The
 * button is always drawn and only hands the click to onRouteClick.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.BusinessCard

/**
 * Details of one electric recharging point: name, address, opening hours and its chargers, with a
 * button that asks for a route (onRouteClick). A null card shows an empty page with the button.
 */
@Composable
fun ElectricRechargingPointsDetail(
    modifier: Modifier = Modifier,
    businessCard: BusinessCard?,
    onRouteClick: () -> Unit,
) {
    // verticalScroll comes before padding, so the 16 dp inset scrolls with the content, and a long
    // charger list scrolls down to the button instead of pushing it off screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(
            text = businessCard?.name ?: "",
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        businessCard?.address?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
        }
        businessCard?.openingTime?.let {
            Spacer(Modifier.height(4.dp))
            Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        // Every charger is framed by 12 dp spacers around a divider, so even the first one stands
        // apart from the opening hours above it.
        businessCard?.devicesSummary?.forEach { device ->
            Spacer(Modifier.height(12.dp))
            Divider(color = AppTheme.colors.divider)
            Spacer(Modifier.height(12.dp))
            // Quantity and title are joined with a space and nulls dropped: quantity 2 and title
            // "CCS" give "2x CCS", a null quantity gives "CCS", and both null give an empty bold
            // line.
            Text(
                text = listOfNotNull(device.quantity?.let { "${it}x" }, device.title).joinToString(" "),
                color = AppTheme.colors.textTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            (device.subtitle ?: device.description)?.let {
                // The subtitle wins over the description; this line is skipped only when both are
                // null.
                Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
            }
        }
        Spacer(Modifier.height(24.dp))
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Traçar rota",
            style = "BRAND",
            size = "LARGE",
            click = onRouteClick,
        )
    }
}
