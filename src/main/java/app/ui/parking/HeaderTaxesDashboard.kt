package app.ui.parking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.SubmenuDashboard

/**
 * Header card of the vehicle taxes dashboard (the TOTAL_DEBTS card): title, subtitle and status
 * text of the card; a tap runs onClick. A null card shows an empty header.
 */
@Composable
fun HeaderTaxes(modifier: Modifier = Modifier, submenu: SubmenuDashboard?, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        submenu?.title?.let { Text(text = it, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        submenu?.subtitle?.let { Text(text = it, fontSize = 14.sp) }
        submenu?.statusText?.let { Text(text = it, fontSize = 14.sp, fontWeight = FontWeight.Bold) }
    }
}

@Preview
@Composable
fun HeaderTaxesPreview() {
    HeaderTaxes(
        submenu = SubmenuDashboard(id = "TOTAL_DEBTS", title = "Total debts", subtitle = "Vehicle", statusText = "R$ 0,00"),
        onClick = {}
    )
}
