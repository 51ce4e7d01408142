/*
 * Provides the two row types of a parking access statement: a month header and an entry row. Both
 * are stateless and report taps only through their onClick lambdas. An entry row reads
 * ParkingAccessStatementItem directly and formats its amount with PriceFormatter.
 */
package parkingaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem
import br.com.dormerix.zonaazul.utils.PriceFormatter

/** Month header row of the parking access statement; it stays pinned while its month scrolls. */
@Composable
fun ParkingAccessStickyHeader(month: String?, onClick: () -> Unit) {
    // A null month gives an empty header. The background comes before clickable and padding, so
    // the whole padded row is filled and tappable.
    Text(
        text = month ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = AppTheme.colors.textTitle,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * One entry of the statement: its title and amount, its date and number of accesses, with a
 * divider below unless it is the last row.
 */
@Composable
fun ParkingAccessItemStatement(item: ParkingAccessStatementItem, onClick: () -> Unit, isLast: Boolean) {
    // The whole padded entry is one tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = item.title ?: "",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textTitle,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // The total goes through PriceFormatter.formatReal rather than being shown raw.
            Text(text = PriceFormatter.formatReal(item.total), color = AppTheme.colors.textTitle, fontSize = 14.sp)
        }
        // A formatted date is preferred over createdAt, then joined with the access count. A
        // quantity of 1 gives "1 acesso" and 3 gives "3 acessos"; null parts are left out, so an
        // item with neither shows an empty line.
        Text(
            text = listOfNotNull(item.formattedDate ?: item.createdAt, item.quantity?.let { if (it == 1) "1 acesso" else "$it acessos" })
                .joinToString(" · "),
            color = AppTheme.colors.textBody,
            fontSize = 14.sp,
        )
        // The divider sits inside the padded column, so it is inset and not drawn under the last
        // row.
        if (!isLast) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp).height(1.dp),
                color = AppTheme.colors.divider,
            )
        }
    }
}
