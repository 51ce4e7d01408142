package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel

/**
 * Compose part of the garage ticket payment screen: for a valet checkout (the only kind the view
 * model holds) it shows the garage and ticket the car will be asked back from; otherwise nothing.
 */
@Composable
fun EstaparPayTicketScreen(viewModel: EstaparPayValetViewModel) {
    val checkout = viewModel.parkingCheckout.value ?: return
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Text(
                text = checkout.place?.name ?: "",
                color = AppTheme.colors.textTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            checkout.ticketNumber?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
    }
}
