/*
 * Builds the credential details screen as a scrolling column of bordered cards, each filled from a
 * nullable field of CredentialDetails. Taps never act directly: they only report an action name
 * through onButtonClick, so the caller decides what each one does. Every optional action is
 * guarded by a nullable flag compared with true, so a missing flag hides it the same way false
 * does. planContent, DetailsCard, SectionTitle and ActionText are the building blocks shared by
 * the cards.
 */
package parking.monthly.ui

import androidx.compose.foundation.border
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
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

/**
 * Plan and payment screen of a monthly parking credential: garage (with the route action), plan,
 * vehicles, billing day, payment method and the plan actions. Every tap reports the action name
 * that ParkingMonthlyCredentialDetailsActivity.handleAction handles: ROUTE, EDIT_CAR, BILLING_DAY,
 * EDIT_PAYMENT, PAYMENT_HISTORY, CANCEL_PLAN and CONTRACT_PLAN. Actions the server does not allow
 * (canChangeVehicles, canChangeBillingDay, canChangePaymentType, cancelable, showHireButton) are
 * not offered.
 */
@Composable
fun ParkingMonthlyCredentialDetails(
    credentialDetailValue: CredentialDetails?,
    onButtonClick: (String) -> Unit
) {
    // With no details nothing is composed at all, not even the empty column.
    val details = credentialDetailValue ?: return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
    ) {
        // The garage card is always shown; a missing garage leaves an empty bold name, and the
        // route action is offered even then.
        DetailsCard {
            Text(
                text = details.garage?.name ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            details.garage?.address?.let {
                Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
            ActionText("Traçar rota") { onButtonClick("ROUTE") }
        }

        // The plan card appears only when the credential has a plan.
        details.plan?.let { planContent(it, details) }

        DetailsCard {
            SectionTitle("Veículos")
            // A null vehicle list is treated as empty, so the card shows its title with no plate
            // rows.
            details.vehicles.orEmpty().forEach { vehicle ->
                Text(
                    text = vehicle.registrationPlate ?: "",
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp
                )
            }
            // The comparison with true makes a null flag hide the action, exactly like false.
            if (details.canChangeVehicles == true) {
                ActionText("Alterar veículos") { onButtonClick("EDIT_CAR") }
            }
        }

        DetailsCard {
            SectionTitle("Dia de cobrança")
            // A title from the server wins; otherwise the numeric day is wrapped, so a title of
            // null and a billingDay of 10 give "Dia 10". With neither, the text is empty.
            Text(
                text = details.billingDay?.title ?: details.billingDay?.billingDay?.let { "Dia $it" } ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            if (details.canChangeBillingDay == true) {
                ActionText("Alterar dia") { onButtonClick("BILLING_DAY") }
            }
        }

        DetailsCard {
            SectionTitle("Forma de pagamento")
            val method = details.paymentMethod
            // The type and the masked last digits are joined with a space, and null parts are
            // dropped. Type "Crédito" with lastDigits "1234" gives "Crédito •••• 1234"; with both
            // null the text is empty.
            Text(
                text = listOfNotNull(method?.type, method?.lastDigits?.let { "•••• $it" }).joinToString(" "),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            if (details.canChangePaymentType == true) {
                ActionText("Alterar forma de pagamento") { onButtonClick("EDIT_PAYMENT") }
            }
            // Payment history has no flag and is offered on every credential.
            ActionText("Histórico de pagamentos") { onButtonClick("PAYMENT_HISTORY") }
        }

        // The validity line is shown only when the server sends a formatted date.
        details.validUntilFormattedDate?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(25.dp))
        // The button's visibility and its enabled state come from two different flags. It is
        // enabled unless canHire is exactly false, so a null canHire leaves it tappable.
        if (details.showHireButton == true) {
            Button(
                onClick = { onButtonClick("CONTRACT_PLAN") },
                enabled = details.canHire != false,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
            ) {
                Text(text = "Contratar novo plano", color = AppTheme.colors.onButton, fontSize = 16.sp)
            }
        }
        // Cancelling is a plain centred text link, not a button.
        if (details.cancelable == true) {
            Text(
                text = "Cancelar plano",
                modifier = Modifier.fillMaxWidth().clickable { onButtonClick("CANCEL_PLAN") }.padding(vertical = 14.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.height(20.dp))
    }
}

/** The plan card: description, vehicle type, value (the original value when discounted) and extra info. */
@Composable
fun planContent(plan: ParkingGaragePlans, details: CredentialDetails) {
    DetailsCard {
        SectionTitle("Plano")
        // The description takes all the remaining width, which keeps the formatted value pinned to
        // the right edge.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = plan.description ?: "",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            Text(
                text = plan.formattedValue ?: "",
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        plan.vehicleType?.description?.let {
            Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
        }
        plan.additionalInfo?.let {
            Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 12.sp)
        }
    }
}

/**
 * The outer top padding spaces the cards 15dp apart outside the border, and the inner 16dp padding
 * sits inside it; swapping the modifier order would move the border.
 */
@Composable
private fun DetailsCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        content()
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text = text, color = AppTheme.colors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
}

/**
 * Because clickable comes before padding, the 10dp gap above the text is part of the tap area too.
 */
@Composable
private fun ActionText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(top = 10.dp),
        color = AppTheme.colors.primary,
        fontSize = 14.sp
    )
}
