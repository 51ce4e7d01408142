/*
 * Lays every part out in one scrollable, padded column; each optional part is drawn only when its
 * ticket field is non-null, and the spacer inside its let goes with it, so missing fields leave no
 * empty gaps.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * A canceled booking: the garage, the booked period and the vehicle, and a button that starts a
 * new booking (onAction("NEW_BOOKING")).
 */
@Composable
fun BookingTicketCanceledScreen(
    ticket: BookedTicket,
    onAction: (String?) -> Unit,
) {
    // verticalScroll comes before padding, so the 20 dp padding sits inside the scrolling content
    // and scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Text(
            text = ticket.title ?: "Reserva cancelada",
            color = AppTheme.colors.textTitle,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
        ticket.subtitle?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppTheme.colors.textBody, fontSize = 16.sp)
        }
        // The garage name wins over the ticket's local text; when both are null no place line is
        // drawn, but this 20 dp gap still is.
        Spacer(Modifier.height(20.dp))
        (ticket.garage?.name ?: ticket.local)?.let {
            Text(text = it, color = AppTheme.colors.textTitle, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        // Both dates use the same day-only pattern, so a start and end on the same day show the
        // same text; when formatDate returns null the raw value is shown.
        ticket.initialDateTime?.let {
            Text(
                text = AppUtils.formatDate(it, "dd/MM/yyyy", ticket.timeZone) ?: it,
                color = AppTheme.colors.textBody,
                fontSize = 14.sp,
            )
        }
        ticket.finishDateTime?.let {
            Text(
                text = AppUtils.formatDate(it, "dd/MM/yyyy", ticket.timeZone) ?: it,
                color = AppTheme.colors.textBody,
                fontSize = 14.sp,
            )
        }
        ticket.vehicle?.registrationPlate?.let {
            Spacer(Modifier.height(8.dp))
            Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        Spacer(Modifier.height(32.dp))
        // The button only reports the action name; starting the new booking is left to the
        // caller's onAction.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Fazer nova reserva",
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = { onAction("NEW_BOOKING") },
        )
    }
}
