/*
 * Builds one lazy list: a header item, then one row per model year, with each row followed by a
 * divider. The caller holds the selection. A tap on a year row reports that year to listener, and
 * the row expands only once the caller passes the year back as vehicleModelYear. A tap on a
 * version inside the expanded row goes to onVersionClick with the year number.
 */
package app.insurer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.VehicleModelYear
import br.com.dormerix.zonaazul.model.VehicleModelVersion

/**
 * Vehicle version step of the quote: the brand/model as header, then the model's years; the
 * selected year (if any) lists its versions. Tapping a year hands the detail and that year to
 * [listener].
 */
@Composable
fun InsurerVehicleModelDetail(
    modifier: Modifier = Modifier,
    vehicleModelDetail: VehicleModelDetail?,
    brandModel: String?,
    vehicleModelYear: VehicleModelYear?,
    listener: (VehicleModelDetail?, VehicleModelYear?) -> Unit,
    onVersionClick: (VehicleModelVersion, Int?) -> Unit = { _, _ -> },
) {
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        item {
            // The header prefers brandModel over the detail's model; when both are null it shows
            // empty text.
            Text(
                text = brandModel ?: vehicleModelDetail?.model.orEmpty(),
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            )
        }
        // Null years leave the list with only the header.
        items(vehicleModelDetail?.years.orEmpty()) { year ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { listener(vehicleModelDetail, year) }
                    .padding(horizontal = 20.dp, vertical = 14.dp)
            ) {
                // A year with no number shows an empty label, but its row can still be tapped.
                Text(
                    text = year.year?.toString().orEmpty(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = if (year == vehicleModelYear) FontWeight.Bold else FontWeight.Normal,
                )
                // The expanded row is matched with equals, not identity, so VehicleModelYear's
                // equality decides which row opens.
                if (year == vehicleModelYear) {
                    // Each version shows fullName, falling back to name. The clickable sits after
                    // the 4 dp padding, so the gap is outside the tap area. A tap on a version is
                    // taken by its own clickable rather than by the row's listener.
                    year.versions.orEmpty().forEach { version ->
                        Text(
                            text = version.fullName ?: version.name.orEmpty(),
                            color = AppTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 4.dp).clickable { onVersionClick(version, year.year) },
                        )
                    }
                }
            }
            // A divider is drawn under every year row, the last one included.
            Divider()
        }
    }
}
