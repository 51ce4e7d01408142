/*
 * Provides stateless contents for the monthly-parking bottom sheets: a billing-day picker, a
 * generic information sheet with one button, a payment-method sheet, and a payment error sheet
 * with retry and close. The payment-method sheet reuses the generic one with a fixed button label.
 * None of them hides itself; each hands taps to its callbacks so the host controls the sheet.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay

/**
 * Sheet listing the billing day [options]; the one whose day equals [selectedDay] is highlighted.
 * Tapping an option passes it to [onDaySelected]; the caller hides the sheet.
 */
@Composable
fun EditBillingDayBottomSheet(
    title: String,
    selectedDay: Int?,
    options: List<BillingDay>?,
    onDaySelected: (BillingDay) -> Unit
) {
    // Title, options and closing gap stack in one padded column.
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // A null option list leaves only the title and the closing gap. An option is highlighted
        // only when its day is non-null and equal to selectedDay. So a null selectedDay highlights
        // nothing, and two options with the same day would both be highlighted.
        options?.forEach { option ->
            val selected = option.billingDay != null && option.billingDay == selectedDay
            // The same shape is used by the border and the background, so the outline and the fill
            // round the same corners.
            val shape = RoundedCornerShape(8.dp)
            // Without a title, the label is built from the day. For example, day 15 gives "Dia
            // 15", and a null day leaves "Dia " alone. Clickable comes before the inner padding,
            // so the whole tile reacts to a tap.
            Text(
                text = option.title ?: "Dia ${option.billingDay ?: ""}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .border(1.dp, if (selected) AppTheme.colors.primary else AppTheme.colors.border, shape)
                    .background(if (selected) AppTheme.colors.chipBackground else AppTheme.colors.surface, shape)
                    .clickable { onDaySelected(option) }
                    .padding(16.dp),
                color = if (selected) AppTheme.colors.primary else AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
        // Closing gap below the last option.
        Spacer(Modifier.height(10.dp))
    }
}

/** Information sheet: [title], [subtitle] and one button labelled [buttonText] that runs [onClick]. */
@Composable
fun GenericStatusBottomSheet(title: String, subtitle: String, buttonText: String, onClick: () -> Unit) {
    // Title, subtitle and button are centred in one padded column, with spacers of 10dp and 20dp
    // between them.
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))
        // The button fills the width at 50dp high and runs onClick.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
        ) {
            Text(text = buttonText, color = AppTheme.colors.onButton, fontSize = 16.sp)
        }
    }
}

/** Explains the payment method of the plan: [title], [subtitle] and a button that runs [onClick]. */
@Composable
fun PaymentMethodInfoBottomSheet(title: String, subtitle: String, onClick: () -> Unit) {
    // Only fixes the button label to "Ok, entendi"; layout and behaviour are those of
    // GenericStatusBottomSheet.
    GenericStatusBottomSheet(title, subtitle, "Ok, entendi", onClick)
}

/**
 * Shown when a payment or a migration fails: [title] and [message], a retry button running
 * [onRetry] and a close button running [onClose].
 */
@Composable
fun PaymentErrorBottomSheet(title: String, message: String, onClose: () -> Unit, onRetry: () -> Unit) {
    // The title uses the theme's error colour, which sets this sheet apart from the generic one.
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.error,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(20.dp))
        // Retry is the filled primary button; close is a centred text link under it.
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
        ) {
            Text(text = "Tentar novamente", color = AppTheme.colors.onButton, fontSize = 16.sp)
        }
        Text(
            text = "Fechar",
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClose() }
                .padding(vertical = 14.dp),
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
