/*
 * Provides two stateless pieces of the plan-selection step: a list of one garage's plans built
 * from MonthlyParkingPlans, and the reminder content for the sheet shown from that step. Selection
 * state stays with the caller. The list reports the tapped plan, and the sheet reports its
 * continue button.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans

/**
 * Plan list of a monthly parking garage: the garage's plans with their value; a tap on an enabled
 * plan hands it to onPlanSelected. Nothing is listed until plansModel has loaded.
 */
@Composable
fun ParkingMonthlySelectPlan(
    modifier: Modifier = Modifier,
    plansModel: MonthlyParkingPlans?,
    onPlanSelected: (ParkingGaragePlans?) -> Unit,
) {
    // spacedBy puts 12dp between the title and each card, so the cards need no outer padding of
    // their own.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The title item exists only when the garage name is present; otherwise the list starts at
        // the first plan.
        plansModel?.garage?.name?.let { name ->
            item {
                Text(
                    text = name,
                    color = AppTheme.colors.textTitle,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // orEmpty turns a null model or null plan list into an empty list, so nothing is listed.
        // For a disabled plan, alpha halves the card's opacity and clickable(enabled = false)
        // ignores taps, so only enabled plans reach onPlanSelected.
        items(plansModel?.plans.orEmpty()) { plan ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (plan.enabled) 1f else 0.5f)
                    .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                    .clickable(enabled = plan.enabled) { onPlanSelected(plan) }
                    .padding(16.dp)
            ) {
                // Weight(1f) gives the description all remaining width, which keeps the value at
                // the right edge even for a long description.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = plan.description ?: "",
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textTitle,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = plan.formattedValue ?: "",
                        color = AppTheme.colors.textTitle,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The spacer and the extra line are added together, so a plan without additional
                // info has no trailing gap.
                plan.additionalInfo?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(text = it, color = AppTheme.colors.textBody, fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * Reminder shown in the plan screen's bottom sheet (the plan subscription info), with a button
 * that continues the flow (onContinue).
 */
@Composable
fun PlanReminderBottomSheet(
    title: String,
    description: String,
    onContinue: () -> Unit,
) {
    // The sheet content fills the width with 24dp padding on every side; the caller supplies the
    // sheet itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        Text(
            text = title,
            color = AppTheme.colors.textTitle,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(12.dp))
        Text(text = description, color = AppTheme.colors.textBody, fontSize = 16.sp)
        Spacer(Modifier.height(24.dp))
        // The style and size are passed to RoundButton as the strings "BRAND" and "LARGE"; the
        // button fills the sheet's width.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            text = "Continuar",
            style = "BRAND",
            size = "LARGE",
            click = onContinue,
        )
    }
}
