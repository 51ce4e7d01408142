/*
 * Provides the request-vehicle button label as a RowScope composable lambda, so it can be passed
 * in as a button's content slot.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R
import java.util.Locale
import app.theme.AppTheme

object RequestVehicleComposables {
    val requestVehicleLambda : @Composable (RowScope.() -> Unit) = { renderRequestVehicleButton() }


    @Composable
    fun RowScope.renderRequestVehicleButton() {
        // Unlike the trace-route label, this text takes its colour from AppTheme.
        Text(
            text = stringResource(id = R.string.request_vehicle).uppercase(Locale.ROOT),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            color = AppTheme.colors.onButton
        )
    }
}
