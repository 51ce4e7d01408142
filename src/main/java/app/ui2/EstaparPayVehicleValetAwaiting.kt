/*
 * Draws the valet waiting screen from the view model's parking order. Every text reads that
 * order's valetInfo, so a missing order or valetInfo leaves the title and message empty and drops
 * the progress, time and spacers tied to them. The plate comes from the app-wide
 * SelectedVehicleState instead, so it appears whenever a selected vehicle has one, whatever the
 * order holds.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.SelectedVehicleState
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel

/**
 * Valet screen while the car is being brought: the valet status card of the polled order (title,
 * message, progress when the server says to show it, time left) and the plate of the vehicle.
 */
@Composable
fun EstaparPayVehicleValetAwaiting(
    modifier: Modifier = Modifier,
    viewModel: EstaparPayValetViewModel,
) {
    // Read once per composition; the sections below all branch on this value, and a null here
    // falls back to empty strings or hidden sections rather than failing.
    val valetInfo = viewModel.parkingOrder.value?.valetInfo
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = valetInfo?.title ?: "",
            color = AppTheme.colors.textTitle,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = valetInfo?.message ?: "",
            color = AppTheme.colors.textBody,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        val percentage = viewModel.calculateValetPercentage()
        // The bar needs both the server's showProgress flag and a percentage of at least zero, so
        // a negative result from calculateValetPercentage hides it even when the flag is true. For
        // example, 45 draws a bar 0.45 full, and 130 is clamped to a full bar.
        if (valetInfo?.showProgress == true && percentage >= 0f) {
            Spacer(Modifier.height(24.dp))
            // The server sends progress from 0 to 100.
            LinearProgressIndicator(
                progress = (percentage / 100f).coerceIn(0f, 1f),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.brand,
            )
        }
        // The time appears only when the server sends minutesLeft; minutesToHoursMinutes turns
        // that minute count into the text shown.
        valetInfo?.minutesLeft?.let { minutes ->
            Spacer(Modifier.height(16.dp))
            Text(
                text = viewModel.minutesToHoursMinutes(minutes),
                color = AppTheme.colors.textTitle,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The plate is read from the shared selected vehicle, not from the parking order, and
        // nothing is drawn when no vehicle is selected or it has no plate.
        SelectedVehicleState.vehicle.value?.registrationPlate?.let { plate ->
            Spacer(Modifier.height(16.dp))
            Text(text = plate, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
    }
}
