/*
 * Holds two prebuilt composable lambdas for lazy-list items that draw section titles on the alert
 * configuration screen, one for the alert settings heading and one for the notifications heading.
 * Each lambda ignores its LazyItemScope and draws a spacer, a full-width, medium-weight, 16sp
 * title padded 20dp on both sides, and then another spacer below it.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import layout.SpacerHelper
import app.theme.AppTheme
import br.com.jalravo.bhz.R

internal object ConfigurationAlertsSingletons {
    /**
     * Built once with a fixed integer key and the tracked flag set to false; the block captures
     * nothing, so one shared instance serves every item that uses it.
     */
    @JvmField
    val lambda1615713109: ComposableLambda =
        composableLambdaInstance(
            1615713109,
            false,
            @Composable { _: LazyItemScope -> AlertSettingsTitleItem() },
        )

    @JvmField
    val lambda1985168573: ComposableLambda =
        composableLambdaInstance(
            -1985168573,
            false,
            @Composable { _: LazyItemScope -> NotificationsTitleItem() },
        )

    // Section title of the alert settings list
    @Composable
    private fun AlertSettingsTitleItem() {
        SpacerHelper.spacer(20f, Modifier)
        Text(
            text = stringResource(R.string.alert_settings_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
        SpacerHelper.spacer(10f, Modifier)
    }

    // Section title of the notification settings
    @Composable
    private fun NotificationsTitleItem() {
        // The top spacer here is 24, against 20 for the alert settings title, while both bottom
        // spacers are 10, so this heading sits further from the item above it.
        SpacerHelper.spacer(24f, Modifier)
        Text(
            text = stringResource(R.string.alert_settings_notifications_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
        SpacerHelper.spacer(10f, Modifier)
    }
}
