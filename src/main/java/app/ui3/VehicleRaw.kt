/*
 * Draws one vehicle as a row: an optional car icon, then the bold plate, with an optional brand
 * and model line below. The row can sit on a rounded surface card.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

/**
 * One vehicle as a row: its plate, with brand and model below when [showVehicleName] is set.
 * Unless [hideCard], the row sits on a rounded surface card; [displayIcon] puts the car icon
 * before the plate.
 */
@Composable
fun VehicleRaw(
    modifier: Modifier = Modifier,
    vehicle: Vehicle?,
    hideCard: Boolean = false,
    showVehicleName: Boolean = false,
    displayIcon: Boolean = false,
) {
    // With the card on, the background is set before the padding, so the 20 dp padding falls
    // inside the rounded card. hideCard drops both the background and the padding.
    val card = if (hideCard) Modifier else Modifier
        .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
        .padding(20.dp)
    // The caller's modifier comes before the card, so any padding it carries sits outside the
    // card's background.
    Row(modifier = modifier.then(card), verticalAlignment = Alignment.CenterVertically) {
        if (displayIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ic_statement_car),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp).size(24.dp),
                tint = AppTheme.colors.textPrimary
            )
        }
        Column {
            // A null vehicle or plate shows empty text, and the row stays in place.
            Text(
                text = vehicle?.registrationPlate.orEmpty(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary
            )
            if (showVehicleName) {
                // With a null vehicle, or empty brand and model, the name is empty and no second
                // line is drawn; brand "Fiat" with an empty model gives "Fiat".
                val name = listOfNotNull(vehicle?.brand, vehicle?.model).filter { it.isNotEmpty() }.joinToString(" ")
                if (name.isNotEmpty()) {
                    Text(text = name, fontSize = 12.sp, color = AppTheme.colors.textSecondary)
                }
            }
        }
    }
}
