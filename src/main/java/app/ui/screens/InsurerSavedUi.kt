/*
 * Shows a vehicle's saved insurance as a scrolling list of tappable rows. Each row reports an
 * action name and a value to one callback supplied by the caller, and a private row helper gives
 * every row the same layout and divider.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.databinding2.MonthNames
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * The insurer a vehicle is insured with: company, plate, the policy's due month and bonus class,
 * and the policy document. Each row reports an action and its value to [onTabSelected]: "MONTH"
 * and "BONUS" open their keyboards, "POLICY" opens or uploads the policy (value: its link), "EDIT"
 * changes the insurer.
 */
@Composable
fun InsurerSavedView(
    vehicle: Vehicle?,
    insurance: Insurer,
    onTabSelected: (String?, String?) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The header is not clickable; the plate line appears only when both the vehicle and its
        // plate are present.
        item {
            Column(Modifier.fillMaxWidth().padding(vertical = 20.dp)) {
                Text(
                    text = insurance.name.orEmpty(),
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
            // The stored month is one-based: 3 reads names[2], while 0, 13 or a null month yield
            // null, and the row then asks for the value.
            val month = insurance.expirationMonth?.let { MonthNames.names.getOrNull(it - 1) }
            SavedRow("Vencimento", month ?: "Informar") { onTabSelected("MONTH", null) }
        }
        item {
            SavedRow("Classe de bônus", insurance.bonus?.toString() ?: "Informar") { onTabSelected("BONUS", null) }
        }
        item {
            // A null or empty link counts as no policy and shows the upload label.
            val hasPolicy = !insurance.insurancePolicyUrl.isNullOrEmpty()
            SavedRow("Apólice", if (hasPolicy) "Ver" else "Enviar") {
                // The link is passed on unchanged, null or empty included, so the receiver can
                // tell viewing from uploading by it.
                onTabSelected("POLICY", insurance.insurancePolicyUrl)
            }
        }
        item {
            SavedRow("Seguradora", "Trocar") { onTabSelected("EDIT", insurance.insurerId) }
        }
    }
}

/**
 * Title on the left, value on the right, with the whole width tappable; the divider sits below the
 * row, outside the clickable area.
 */
@Composable
private fun SavedRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = AppTheme.colors.textPrimary, fontSize = 16.sp)
        Text(text = value, color = AppTheme.colors.textSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
    Divider()
}
