/*
 * Renders the monthly-parking home as one scrolling list built from a single nullable
 * CredentialsLoaded. The list has three parts in order: credential cards, then migration garage
 * cards, then a footer block. The composable holds no state and hands every tap to its callbacks,
 * so the caller decides where each leads. With a null loadedData it still composes the footer's
 * existing-plan link and help link, but no cards and no hire button.
 */
package screens

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import br.com.dormerix.zonaazul.activity.parking.monthly.CredentialActions
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded

/**
 * Monthly parking home: one card per credential (tap -> [onCardCallback] with SHOW_DETAILS and
 * the credential id), the garages whose plans can move to the app ([onNewPlanClick] with the
 * garage id), the hire button when the server allows it ([onNewPlanClick] with no garage), the
 * link to register a plan bought elsewhere ([onAddExistingPlanClick]) and help ([onHelpCallback]).
 */
@Composable
fun ParkingMonthlyDashboard(
    modifier: Modifier = Modifier,
    loadedData: CredentialsLoaded?,
    onAddExistingPlanClick: () -> Unit,
    onHelpCallback: (String) -> Unit,
    onNewPlanClick: (Int?) -> Unit,
    onCardCallback: (CredentialActions, Long?) -> Unit
) {
    // One shape instance serves the borders of both credential and garage cards, so the two kinds
    // of card look the same.
    val shape = RoundedCornerShape(8.dp)
    // The 20dp side padding is applied once to the list, so every card and the footer fill the
    // width inside it.
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        // A null loadedData and a null credentials list both fall back to an empty list, giving
        // zero cards. In each card the top padding sits outside the border as the gap between
        // cards, and clickable comes after the border, so the whole bordered area, including the
        // 16dp inner padding, reacts to a tap.
        items(loadedData?.credentials ?: emptyList()) { credential ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .border(1.dp, AppTheme.colors.border, shape)
                    .clickable { onCardCallback(CredentialActions.SHOW_DETAILS, credential.id) }
                    .padding(16.dp)
            ) {
                // A credential without a garage still gets its title row, with empty text.
                Text(
                    text = credential.garage?.name ?: "",
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The address and status lines are added only when non-null, so a card can shrink
                // to its title alone.
                credential.garage?.address?.let {
                    Text(text = it, color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                }
                credential.statusDescription?.let {
                    Text(text = it, color = AppTheme.colors.primary, fontSize = 14.sp)
                }
            }
        }
        // Read once into a local so the emptiness check and items() use the same list, and
        // isNullOrEmpty smart-casts it to non-null inside the if.
        val garages = loadedData?.migration?.garages
        if (!garages.isNullOrEmpty()) {
            items(garages) { garage ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                        .border(1.dp, AppTheme.colors.border, shape)
                        .clickable { onNewPlanClick(garage.garageId) }
                        .padding(16.dp)
                ) {
                    Text(text = garage.name ?: "", color = AppTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // The call-to-action text comes from the migration block, not from the garage,
                    // so every garage card shows the same second line.
                    loadedData?.migration?.callToAction?.let {
                        Text(text = it, color = AppTheme.colors.primary, fontSize = 14.sp)
                    }
                }
            }
        }
        // The footer is one list item, so it scrolls in after the last card rather than staying
        // pinned.
        item {
            Spacer(Modifier.height(25.dp))
            // The comparison with true hides the button both when loadedData is null and when the
            // flag is null; only an explicit true shows it.
            if (loadedData?.showHireButton == true) {
                // The enabled check is the opposite: a null flag leaves the button enabled, and
                // only an explicit false disables it.
                Button(
                    onClick = { onNewPlanClick(null) },
                    enabled = loadedData?.hireButtonEnabled != false,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary)
                ) {
                    // The server's call-to-action replaces the default label when present.
                    Text(
                        text = loadedData?.callToAction ?: "Contratar mensalista",
                        color = AppTheme.colors.onButton,
                        fontSize = 16.sp
                    )
                }
            }
            // This link does not depend on loadedData, so it is shown even before data arrives.
            Text(
                text = "Já tenho um plano mensalista",
                modifier = Modifier.fillMaxWidth().clickable { onAddExistingPlanClick() }.padding(vertical = 14.dp),
                color = AppTheme.colors.primary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // Help hands the fixed key "PARKING_MONTHLY" to the callback.
            Text(
                text = "Ajuda",
                modifier = Modifier.fillMaxWidth().clickable { onHelpCallback("PARKING_MONTHLY") }.padding(vertical = 14.dp),
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Bottom gap so the help link does not touch the list's end.
            Spacer(Modifier.height(20.dp))
        }
    }
}
