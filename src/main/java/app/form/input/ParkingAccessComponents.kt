/*
 * Compose building blocks for the parking access purchase form: a payment status banner, a row of
 * vehicle-type chips and a quantity stepper. None of them keeps its own state. Each one draws only
 * from the values passed in and reports taps and edits through callbacks. The caller therefore
 * holds the selection and the quantity, and must pass each new value back before the screen
 * changes. All colours come from AppTheme.
 */
package app.form.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance

/**
 * Banner for the order of a parking access purchase: a title picked from the order [status] and
 * the order's [message] below it. Rejected orders use the error colour, pending ones the warning
 * colour.
 */
@Composable
fun PaymentStatusNotification(modifier: Modifier = Modifier, status: String?, message: String?) {
    // Only the two rejected statuses switch to the error colour; every other status, null and
    // unknown ones included, gets the warning colour.
    val rejected = status == "REJECTED" || status == "PAYMENT_REJECTED"
    // An unknown status is shown as its raw text, so "EXPIRED" becomes the title "EXPIRED". A null
    // status gives a null title.
    val title = when (status) {
        "PENDING", "PAYMENT_PENDING" -> "Pagamento pendente"
        "PROCESSING" -> "Pagamento em processamento"
        "REJECTED", "PAYMENT_REJECTED" -> "Pagamento recusado"
        "FINISHED" -> "Pagamento aprovado"
        else -> status
    }
    val color = if (rejected) AppTheme.colors.error else AppTheme.colors.warning
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .border(1.dp, color, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // A null title or a null message skips its line, so when both are null only the empty
        // bordered box is drawn.
        if (title != null) {
            Text(text = title, color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        if (message != null) {
            Text(text = message, color = AppTheme.colors.textPrimary, fontSize = 12.sp)
        }
    }
}

/**
 * One chip per vehicle type on offer; the chip whose type matches [selected] is highlighted.
 * Tapping a chip passes its balance to [onSelect].
 */
@Composable
fun VehicleTypeSelector(
    vehicleTypes: List<ParkingAccessBalance>?,
    onSelect: (ParkingAccessBalance) -> Unit,
    selected: ParkingAccessBalance? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
    ) {
        // A null list draws an empty row.
        vehicleTypes?.forEach { balance ->
            val isSelected = selected?.vehicleType != null && selected.vehicleType == balance.vehicleType
            val shape = RoundedCornerShape(20.dp)
            Text(
                text = vehicleTypeLabel(balance.vehicleType),
                modifier = Modifier
                    .border(1.dp, if (isSelected) AppTheme.colors.primary else AppTheme.colors.border, shape)
                    .background(if (isSelected) AppTheme.colors.chipBackground else AppTheme.colors.surface, shape)
                    .clickable { onSelect(balance) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * Only CAR and MOTORCYCLE get Portuguese labels; any other type is shown as sent, and null shows
 * as empty text.
 */
private fun vehicleTypeLabel(type: String?): String = when (type) {
    "CAR" -> "Carro"
    "MOTORCYCLE" -> "Moto"
    else -> type ?: ""
}

/**
 * Minus / field / plus for the number of accesses. The value never goes below 1; typed text that
 * is not a positive number is ignored. Done on the keyboard clears focus through [focusManager].
 */
@Composable
fun QuantitySelector(quantity: Int?, onChange: (Int) -> Unit, focusManager: FocusManager) {
    // A null quantity is shown as 1 and stepped from 1, so pressing plus sends 2.
    val current = quantity ?: 1
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Minus is disabled at 1, and the click checks again, so minus never sends a value below
        // 1. Focus is cleared before the value changes.
        TextButton(
            onClick = {
                focusManager.clearFocus()
                if (current > 1) onChange(current - 1)
            },
            enabled = current > 1
        ) {
            Text(text = "-", fontSize = 22.sp, color = AppTheme.colors.primary)
        }
        OutlinedTextField(
            value = current.toString(),
            onValueChange = { text ->
                val value = text.filter { it.isDigit() }.toIntOrNull()
                if (value != null && value >= 1) onChange(value)
            },
            modifier = Modifier.width(90.dp),
            singleLine = true,
            textStyle = androidx.compose.ui.text.TextStyle(
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
        // Plus has no upper bound; after clearing focus it sends current + 1.
        TextButton(onClick = {
            focusManager.clearFocus()
            onChange(current + 1)
        }) {
            Text(text = "+", fontSize = 22.sp, color = AppTheme.colors.primary)
        }
    }
}
