@file:JvmName("VehicleHeaderItems")

package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage

/**
 * The vehicle a list is about, at the top of the list (fuel, debits, licensing, regularization and
 * tag screens): its picture, plate and model, with the edit mark; a tap runs [onAction] (the
 * screens use it to pick another vehicle).
 */
@Composable
private fun VehicleHeaderRow(vehicle: Vehicle?, onAction: (() -> Any?)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onAction != null) { onAction?.invoke() }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val image = vehicle?.imageUrl ?: vehicle?.brandImageUrl
        if (!image.isNullOrEmpty()) {
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = PriceFormatter.formatPlate(vehicle?.registrationPlate) ?: "",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary,
            )
            val description = listOfNotNull(vehicle?.brand, vehicle?.model).joinToString(" ")
            if (description.isNotEmpty()) {
                Text(text = description, fontSize = 14.sp, color = AppTheme.colors.textSecondary)
            }
        }
        if (onAction != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_pencil_edit),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.textPrimary,
            )
        }
    }
}

/** Fuel dashboard: the vehicle being fueled. */
@Composable
fun dashboardItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Vehicle debits: the vehicle whose debits are listed. */
@Composable
fun vehicleHeaderItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Debit payment options: the vehicle being paid for. */
@Composable
fun paymentOptionsHeaderItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Licensing: the vehicle being licensed. */
@Composable
fun licensingHeaderItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Regularization: the vehicle being regularized. */
@Composable
fun regularizeHeaderItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Regularization with nothing found: still names the vehicle searched, so another can be picked. */
@Composable
fun noResultsVehicleItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)

/** Tag screens: one vehicle of the list; a tap picks it. */
@Composable
fun vehicleListItem(onAction: (() -> Any?)?, vehicle: Vehicle?, scope: LazyItemScope) = VehicleHeaderRow(vehicle, onAction)
