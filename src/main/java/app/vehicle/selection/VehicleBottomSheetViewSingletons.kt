/*
 * Composable building blocks for the vehicle-detail bottom sheets: heading items for the year,
 * version and fuel lists, a toolbar titled with the login string, and a column that lays out the
 * row composables with fixed sample values. Each piece is also stored as a lambda field, so
 * callers pass the same instance instead of writing a new lambda at each use. The heading
 * functions share one text style and differ only in their string resources and the spacing below
 * them.
 */
package app.vehicle.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.jalravo.bhz.R

object VehicleBottomSheetViewSingletons {
    /**
     * These lambdas are typed as LazyItemScope extensions, so they can be passed directly as a
     * lazy-list item's content.
     */
    val yearSheetLambda: @Composable LazyItemScope.() -> Unit = { renderYearSheetTitle() }
    /**
     * Renders exactly what versionSheetLambda renders because both target functions have identical
     * bodies, so a change to one version heading needs the same change in the other.
     */
    val versionSheetAltLambda: @Composable LazyItemScope.() -> Unit = { renderVersionSheetTitleAlt() }
    val versionSheetLambda: @Composable LazyItemScope.() -> Unit = { renderVersionSheetTitle() }
    val fuelSheetLambda: @Composable LazyItemScope.() -> Unit = { renderFuelSheetTitle() }
    val toolbarLambda: @Composable () -> Unit = { renderLoginToolbar() }
    /**
     * Forwards the padding it receives to the column, so insets from the enclosing layout are
     * kept.
     */
    val bottomSheetContentLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        renderBottomSheetContent(paddingValues)
    }

    @Composable
    fun renderVersionSheetTitle() {
        // wrapContentWidth centres the measured text when the parent offers more width, and
        // TextAlign.Center centres each line when the title wraps.
        Text(
            text = stringResource(id = R.string.vehicles_detail_version_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The 20 dp gap separates the heading from the first list row.
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun renderVersionSheetTitleAlt() {
        Text(
            text = stringResource(id = R.string.vehicles_detail_version_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun renderYearSheetTitle() {
        Text(
            text = stringResource(id = R.string.vehicles_detail_year_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    fun renderFuelSheetTitle() {
        Text(
            text = stringResource(id = R.string.vehicles_detail_fuel_sheet_title),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Unlike the other headings, the fuel heading has a subtitle: this 5 dp gap keeps the
        // subtitle close to the title, and the 30 dp gap after it leaves more room before the
        // content that follows.
        Spacer(modifier = Modifier.height(5.dp))
        // The secondary colour and medium weight set the subtitle apart from the bold title, which
        // uses the same 16 sp size.
        Text(
            text = stringResource(id = R.string.vehicles_detail_fuel_sheet_subtitle),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.secondaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))
    }

    @Composable
    fun renderLoginToolbar() {
        val title = stringResource(id = R.string.login_title)
        // The back click is an empty lambda, so pressing back on this toolbar does nothing.
        ToolBar(
            title = title,
            onBackClick = { }
        )
    }

    @Composable
    fun renderBottomSheetContent(paddingValues: PaddingValues) {
        // Lays the rows out top to bottom from the start edge, and every value below is fixed, so
        // each row type appears at once with sample data rather than live data.
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VehicleTypeItem(
                item = VehicleType("CAR", "Carro")
            )
            // The year 2025 is shown unselected, with an empty select handler.
            VehicleYearItem(
                item = 2025,
                onSelect = { },
                selected = false
            )
            // These 1 dp dividers in the secondary text colour separate the year, version and fuel
            // sections.
            Divider(
                color = AppTheme.colors.secondaryText,
                thickness = 1.dp
            )
            VehicleVersionItem(
                item = VehicleVersion(
                    version = "Extreme 4x4 Tdi V6"
                ),
                onSelect = null,
                selected = false
            )
            Divider(
                color = AppTheme.colors.secondaryText,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The same gasoline fuel type is drawn twice, first unselected and then selected, so
            // both chip states appear one above the other.
            VehicleFuelChip(
                modifier = Modifier,
                type = FuelType(
                    type = "gasoline",
                    title = "Gasolina"
                ),
                selected = false
            )
            Spacer(modifier = Modifier.height(10.dp))
            VehicleFuelChip(
                modifier = Modifier,
                type = FuelType(
                    type = "gasoline",
                    title = "Gasolina"
                ),
                selected = true
            )
            // The cancel tag gets a Vehicle built with its no-argument constructor.
            BottomSheetCancelTag(
                vehicle = Vehicle()
            )
        }
    }
}
