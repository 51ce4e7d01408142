/*
 * Renders the insurer dashboard from an InsurerDashboardUiState and hands user actions back to the
 * caller through the lambda parameters. The assistance package rows are the exception: they start
 * the package checkout themselves. The vehicle comes from the loaded dashboard when there is one
 * and from the state otherwise. Its registration plate is matched against the user's vehicles to
 * decide where the quotation button leads. While nothing has loaded yet, only a centred spinner is
 * shown.
 */
package dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import android.content.Intent
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurance.form.LoadingStatus
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Vehicle
import viewmodel.InsurerDashboardUiState
import viewmodel.NotifyMeRequest

/**
 * Insurer dashboard body: the vehicle the dashboard is about and the actions offered for it
 * (quotation, policy upload, the saved insurer, the assistance packages, being told when insurance is offered). A vehicle
 * that is not among the user's vehicles any more counts as liquidated and opens the saved insurer.
 */
@Composable
fun InsurerDashboardView(
    state: InsurerDashboardUiState,
    userVehicles: List<Vehicle>?,
    onVehicleLiquidated: () -> Unit,
    onQuotationRequested: () -> Unit,
    onNotifyMeRequested: (NotifyMeRequest?) -> Unit,
    onPolicyUploadRequested: () -> Unit,
    onGuideRequested: () -> Unit,
) {
    // The spinner replaces the body only when the status is loading and there is no content at
    // all. A reload that already has content keeps showing that content instead of blanking the
    // screen.
    if (state.status is LoadingStatus && state.content == null) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
        return
    }
    // Prefers the dashboard's own vehicle over the state's, so the header and the plate match
    // follow the loaded data once it arrives.
    val vehicle = state.content?.dashboard?.vehicle ?: state.vehicle
    // Liquidated needs both a known plate and a known vehicle list. A null list counts as not
    // liquidated. An empty list with plate "ABC1D23" does count, since no vehicle matches that
    // plate.
    val liquidated = vehicle?.registrationPlate != null && userVehicles != null &&
        userVehicles.none { it.registrationPlate == vehicle.registrationPlate }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Column(Modifier.fillMaxWidth().padding(top = 20.dp)) {
                // The header joins only the parts present: brand "Fiat" with a null model gives
                // "Fiat", and both null give an empty line.
                Text(
                    text = listOfNotNull(vehicle?.brand, vehicle?.model).joinToString(" "),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                vehicle?.registrationPlate?.let {
                    Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                }
            }
        }
        item {
            // The same button opens the saved insurer for a liquidated vehicle and requests a new
            // quotation otherwise.
            Button(onClick = if (liquidated) onVehicleLiquidated else onQuotationRequested, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Fazer cotação")
            }
        }
        item {
            OutlinedButton(onClick = onPolicyUploadRequested, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Já tenho seguro")
            }
        }
        // A missing dashboard, missing assistances or missing quotes all yield an empty list, so
        // no package rows are emitted.
        val packages = state.content?.dashboard?.assistances?.quotes.orEmpty()
        items(packages.size) { i ->
            val context = LocalContext.current
            // As the dashboard's package handler does (DashboardHandler, index 3): the package's checkout
            OutlinedButton(
                onClick = { context.startActivity(Intent(context, AssistanceCheckoutActivity::class.java).putExtra("packageId", packages[i].id)) },
                modifier = Modifier.fillMaxWidth()
            ) {
                // A null description shows just the title; when both are present the row reads
                // "title - description".
                Text(text = listOfNotNull(packages[i].title, packages[i].description).joinToString(" - "))
            }
        }
        item {
            // The button is disabled once the state carries a notify-me result, so the request can
            // only be sent while none is recorded. The request carries the current vehicle, which
            // may be null, and a null second value.
            OutlinedButton(
                onClick = { onNotifyMeRequested(NotifyMeRequest(vehicle, null)) },
                enabled = state.notifyMe == null,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Avise-me quando disponível")
            }
        }
        // The confirmation appears under the button on the same condition that disables it.
        if (state.notifyMe != null) {
            item {
                Text(text = "Pronto! Avisaremos você quando houver seguro para este veículo.", color = AppTheme.colors.textSecondary, fontSize = 14.sp)
            }
        }
        item {
            OutlinedButton(onClick = onGuideRequested, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Como funciona")
            }
        }
    }
}
