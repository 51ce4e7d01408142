package app.tag.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable.ClickableModifiers
import app.fuel.ui.ActionCallbackRunner
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.ZulFonts
import app.ui2.ComposeShapeHelpers
import app.ui3.AlertStatus
import app.ui3.BadgeStyle
import app.ui3.CounterBadge
import app.ui3.ButtonsCompose
import app.ui3.NotificationAlerts
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.FormatUtils
import br.com.jalravo.bhz.R
import l1.SpacerHelper

/**
 * Payment warning item.
 */
@Composable
private fun dashboardSlotFunction(
    function: (Any?, Any?) -> Unit,
    itemScope: LazyItemScope
) {
    // Keyed on function so the runner is rebuilt only when the callback instance changes, not on
    // every recomposition.
    val onClick = remember(function) {
        ActionCallbackRunner(4, function)
    }

    Box(
        modifier = ComposeShapeHelpers.clipRounded(
            Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            20f
        ),
        contentAlignment = Alignment.TopStart
    ) {
        NotificationAlerts.PaymentMessageBox(
            function = onClick,
            text = stringResource(R.string.global_verify_payment_button_title_singular),
            alertStatus = AlertStatus.WARNING
        )
    }
}

/**
 * Balance display item.
 */
@Composable
private fun dashboardBalanceItem(
    dashboard: ZalreLorDashboard?,
    function: (Any?, Any?) -> Unit,
    itemScope: LazyItemScope
) {
    // The number passed to ActionCallbackRunner differs per item (4 for the payment warning, 5 for
    // the tag row, 7 here), so the shared callback can tell which item was tapped; keep each value
    // unique when adding items.
    val onClick = remember(function) {
        ActionCallbackRunner(7, function)
    }

    SpacerHelper.spacer(25f, Modifier)

    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val balance = dashboard?.balance
        // The same formatPrice call as the visible amount; the result is only used by the log line
        // below.
        val formattedBalance = FormatUtils.formatPrice(dashboard?.balance, false)

        // Writes the raw and formatted balance to logcat on every recomposition of this row.
        Log.i("PAYMENT>", "TagDashboardScreen: $balance - $formattedBalance")

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and amount are shown only when a balance exists; with a null dashboard or
            // balance the column stays empty but still takes its weighted width, keeping the
            // button at the end.
            balance?.let { bal ->
                Text(
                    text = "Saldo",
                    color = AppTheme.colors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )

                // The amount is shown in the secondary colour when isPositive holds and in the
                // primary colour otherwise.
                Text(
                    text = FormatUtils.formatPrice(bal, false),
                    color = if (FormatUtils.isPositive(bal)) AppTheme.colors.secondary else AppTheme.colors.primary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp
                )
            }
        }

        // This reads dashboard?.balance directly, so a null balance is passed to isPositive as
        // well; the button colour then follows whatever isPositive returns for null, even though
        // no amount is drawn.
        val buttonColor = if (FormatUtils.isPositive(dashboard?.balance)) "BRAND_STROKE" else "STATUS_ERROR_STROKE"
        ButtonsCompose.RoundButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(40.dp)
                .padding(start = 20.dp),
            textoBotao = "Recarregar",
            colorBtn = buttonColor,
            padDim = "MEDIUM",
            raioCustom = 0.dp,
            lambdaFun = onClick
        )
    }

    Spacer(modifier = Modifier.height(25.dp))
}

/**
 * Tag status item with ZUL+ branding.
 */
@Composable
private fun dashboardContextItem(
    function: (Any?, Any?) -> Unit,
    dashboard: ZalreLorDashboard?,
    context: Context,
    badgeStyle: BadgeStyle,
    itemScope: LazyItemScope
) {
    val onClick = remember(function) {
        ActionCallbackRunner(5, function)
    }

    // The clip and click area are built on the inner modifier before the rounded background is
    // applied, so the ripple stays within the 20-radius rounded shape; the trailing horizontal
    // padding then insets the content a further 20dp from the background edge.
    Row(
        modifier = ComposeShapeHelpers.roundedBackgroundModifier(
                radius = 20f,
                modifier = ClickableModifiers.clickable(
                    ComposeShapeHelpers.clipRounded(
                        Modifier
                            .fillMaxWidth()
                            .height(90.dp)
                            .padding(horizontal = 20.dp),
                        20f
                    ),
                    false,
                    onClick,
                    7
                ),
                backgroundColor = if (dashboard?.tagStatus == "BLOCKED") AppColors.blockedTagBackground else AppColors.tagBackground
            )
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ZUL+ Logo
        Image(
            painter = painterResource(id = R.drawable.zul_plus_logo_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .height(26.dp),
            contentScale = ContentScale.Fit
        )

        Image(
            painter = painterResource(id = R.drawable.zul_plus_name_icon),
            contentDescription = "ZUL+",
            modifier = Modifier
                .wrapContentWidth()
                .height(16.dp),
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = AppUtils.labelTagStatus(context, dashboard?.tagStatus),
                    modifier = Modifier.padding(top = 2.dp, end = 10.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    lineHeight = 16.sp
                )

                // The count is fixed at 0; only the style varies with badgeStyle.
                CounterBadge(
                    modifier = Modifier.size(16.dp),
                    0,
                    style = badgeStyle
                )
            }

            // The serial line is left out entirely when there is no serial number, so the row
            // shows only the status line.
            dashboard?.tagSerialNumber?.let { serialNumber ->
                Text(
                    text = FormatUtils.formatTagDigits(serialNumber),
                    modifier = Modifier.padding(top = 5.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = ZulFonts.ShareTechMonoFamily,
                    textAlign = TextAlign.End,
                    lineHeight = 16.sp
                )
            }
        }
    }

    // Gap below the tag row.
    Spacer(modifier = Modifier.height(20.dp))
}
