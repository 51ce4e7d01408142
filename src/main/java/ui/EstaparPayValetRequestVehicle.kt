/*
 * Shows the valet checkout held in valetState as a card with the garage name and address, ticket
 * number, entrance date and total, above a request button anchored to the bottom. The card is
 * rebuilt whenever the holder sets a new checkout. onRequestVehicle defaults to onOpenPayment, so
 * unless a caller passes its own handler the button opens the payment. The button stays disabled
 * while no checkout is loaded.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.utils.PriceFormatter

/**
 * Valet request step: the garage and ticket of the checkout in valetState with the amount to pay,
 * and a button that goes on to pay and ask for the car (onOpenPayment).
 */
@Composable
fun EstaparPayValetRequestVehicle(
    modifier: Modifier = Modifier,
    valetState: MutableState<ParkingCheckout?>,
    onOpenPayment: () -> Unit,
    onRequestVehicle: () -> Unit = onOpenPayment,
) {
    // Reading the MutableState during composition makes this composable recompose when the
    // checkout is replaced; a null value still draws the card with blank fields.
    val checkout = valetState.value
    Column(modifier = modifier.fillMaxSize()) {
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Text(
                text = checkout?.place?.name ?: "",
                color = AppTheme.colors.textTitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // The address sits directly under the name, while the ticket below gets an 8 dp gap to
            // set it apart.
            checkout?.place?.address?.let {
                Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
            }
            checkout?.ticketNumber?.let {
                Spacer(Modifier.height(8.dp))
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            checkout?.entranceDate?.let {
                // If formatDate gives null, the line is still drawn, only empty, so the card keeps
                // its height.
                Text(text = PriceFormatter.formatDate(it) ?: "", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            Spacer(Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) lets the label take all the free width, pushing the amount to the
                // right edge.
                Text(
                    text = "Total",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textTitle,
                    fontSize = 16.sp,
                )
                // formatReal is called even with a null total; a null result leaves the amount
                // blank beside "Total".
                Text(
                    text = PriceFormatter.formatReal(checkout?.total) ?: "",
                    color = AppTheme.colors.textTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // This weighted spacer takes the height left over in the full-size column, which keeps the
        // button at the bottom of the screen.
        Spacer(Modifier.weight(1f))
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = checkout != null,
            text = "Solicitar veículo",
            style = "BRAND",
            size = "LARGE",
            click = onRequestVehicle,
        )
        Spacer(Modifier.height(16.dp))
    }
}
