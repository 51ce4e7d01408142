/*
 * Compose screens for a booked parking reservation: the ticket details with their action links,
 * and the sheet shown when cancelling is refused. BookingTicketScreen reads every ticket field
 * through safe calls. A null ticket therefore renders an empty card with blank period rows and
 * none of the conditional links. The caller handles navigation through the callbacks. Period
 * formats one timestamp twice in the ticket's zone, and Link is the shared clickable text used for
 * every action row.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter

/**
 * The booked ticket: the reservation code, garage and period (in the ticket's time zone), the
 * vehicle plate, the payment and the information lines.
 *
 * [onPendingPayment] opens the payment of an order still waiting for it; [onShowSheet] is called
 * with "CANCELLATION_OPTIONS" for a cancelable ticket and "CANCELLATION_NOT_PERMITTED" otherwise.
 * [onAddToWallet] is offered when the ticket allows Google Wallet and [walletAvailable] says the
 * wallet can save passes here. [onEditPlate] gets the current plate, [onRoute] the garage route
 * url and [onReceipt] the ticket id.
 */
@Composable
fun BookingTicketScreen(
    ticket: BookedTicket?,
    walletAvailable: Boolean,
    freshBooking: Boolean,
    onPendingPayment: (BookingOrder?) -> Unit,
    onShowSheet: (String) -> Unit,
    onAddToWallet: () -> Unit,
    onEditPlate: (String?) -> Unit,
    onRoute: (String?) -> Unit,
    onReceipt: (Long) -> Unit,
) {
    // Read once so that both Period columns format in the same zone; null is passed on to
    // formatDate unchanged.
    val zone = ticket?.timeZone
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
    ) {
        // Shown only when freshBooking is true; otherwise the card is the first thing on screen.
        if (freshBooking) {
            Text(text = "Reserva confirmada!", color = AppTheme.colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.cardBackground)
                .padding(16.dp),
        ) {
            // Falls back to the garage name and then to an empty string, so this line is present
            // even for a null ticket.
            Text(text = ticket?.title ?: ticket?.garage?.name ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            ticket?.subtitle?.let { Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp) }
            (ticket?.reservationCode ?: ticket?.bookingCode)?.let {
                // The code block and its spacer appear only when a reservation or booking code
                // exists; the reservation code wins when both are set.
                Spacer(Modifier.height(12.dp))
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Spacer(Modifier.height(12.dp))
            Row {
                // Both columns take weight 1f, so the row splits into equal halves; a missing date
                // gives blank lines through Period.
                Period("Entrada", ticket?.initialDateTime, zone, Modifier.weight(1f))
                Period("Saída", ticket?.finishDateTime, zone, Modifier.weight(1f))
            }
            ticket?.local?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp))
            }
        }
        Spacer(Modifier.height(16.dp))
        // Read once, so onEditPlate receives exactly the plate shown, which may be null.
        val plate = ticket?.vehicle?.registrationPlate
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = plate ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, modifier = Modifier.weight(1f))
            // The flag is nullable, so it is compared with true; null hides the link.
            if (ticket?.supportsRegistrationPlateUpdate == true) {
                Link("Alterar placa") { onEditPlate(plate) }
            }
        }
        ticket?.paymentTypeDescription?.let {
            Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
        }
        (ticket?.totalPaid ?: ticket?.total)?.let {
            // The amount paid is preferred over the total. The ?: covers a null result from
            // formatCurrency.
            Text(text = PriceFormatter.formatCurrency(it) ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        ticket?.information?.forEach {
            Text(text = "• $it", color = AppTheme.colors.textSecondary, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
        }
        Spacer(Modifier.height(16.dp))
        val order = ticket?.order
        // The link depends only on the order having a QR code; inside it the order is known to be
        // non-null.
        if (order?.qrCode != null) {
            Link("Pagamento pendente") { onPendingPayment(order) }
            Spacer(Modifier.height(12.dp))
        }
        if (ticket?.garage?.urlGarageRoute != null) {
            // The check above makes ticket non-null here; the url is read again from the same
            // ticket when the link is tapped.
            Link("Traçar rota") { onRoute(ticket.garage?.urlGarageRoute) }
            Spacer(Modifier.height(12.dp))
        }
        ticket?.id?.let { id ->
            Link("Ver comprovante") { onReceipt(id) }
            Spacer(Modifier.height(12.dp))
        }
        // Needs both the ticket flag and the caller's wallet check; either one false hides the
        // button.
        if (ticket?.googleWalletEnabled == true && walletAvailable) {
            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Adicionar à Google Wallet",
                style = "BLACK",
                size = "LARGE",
                shadow = 0.dp,
                click = onAddToWallet,
            )
            Spacer(Modifier.height(12.dp))
        }
        if (ticket != null) {
            // The cancel link shows for any ticket; only cancelable == true picks the options
            // sheet. For example, cancelable = null sends "CANCELLATION_NOT_PERMITTED".
            Link("Cancelar reserva") {
                onShowSheet(if (ticket.cancelable == true) "CANCELLATION_OPTIONS" else "CANCELLATION_NOT_PERMITTED")
            }
        }
    }
}

/** Tells that the booking can no longer be cancelled; [onClick] closes it. */
@Composable
fun CancellationNotPermittedBottomSheet(
    title: String,
    subtitle: String,
    cta: String,
    onClick: () -> Unit,
) {
    // Layout only: every text comes from the caller, and the single button is the sheet's only
    // action.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
    ) {
        Text(text = title, color = AppTheme.colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Text(text = subtitle, color = AppTheme.colors.textSecondary, fontSize = 16.sp)
        Spacer(Modifier.height(24.dp))
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = cta,
            style = "BRAND_SECONDARY",
            size = "LARGE",
            shadow = 0.dp,
            click = onClick,
        )
    }
}

/**
 * Formats the same timestamp twice, date first and then time, in the given zone; a null result
 * from formatDate shows as an empty line.
 */
@Composable
private fun Period(title: String, dateTime: String?, timeZone: String?, modifier: Modifier) {
    Column(modifier = modifier) {
        Text(text = title, color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        Text(text = AppUtils.formatDate(dateTime, "dd/MM/yyyy", timeZone) ?: "", color = AppTheme.colors.textPrimary, fontSize = 14.sp)
        Text(text = AppUtils.formatDate(dateTime, "HH:mm", timeZone) ?: "", color = AppTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Bold accent-colored text that is its own tap target, with no padding added around it.
 */
@Composable
private fun Link(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = AppTheme.colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.clickable { onClick() },
    )
}
