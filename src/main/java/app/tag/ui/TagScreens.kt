package app.tag.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

import app.activity.action.TagFlow
import app.compose.clickable.ClickableModifiers
import app.fuel.ui.ActionCallbackRunner
import app.parking.access.ParkingAccessListContent
import app.theme.AppTheme
import app.ui3.AlertStatus
import app.ui3.BadgeStyle
import app.ui3.ButtonsCompose
import app.ui3.NotificationAlerts
import app.ui3.OptionalActionCallback
import app.ui3.StateActionHandler
import app.ui3.VehicleItemsUI

@Composable
fun TagDashboardScreen(
    modifier: Modifier = Modifier,
    dashboard: ZalreLorDashboard? = null,
    vehicle: Vehicle? = null,
    headerVehicle: () -> Unit,
    onAction: ((String, Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Holds a size rather than a dp value; it starts at zero and takes the bottom overlay's size
    // once that column has been measured.
    val bottomPaddingDp = remember { mutableStateOf(IntSize.Zero) }
    val trackingStatus = dashboard?.trackingStatus
    // Statuses not listed here, or a missing dashboard, leave the delivery entry with no
    // description.
    val deliveryDescription = when (trackingStatus) {
        "PLACED" -> "Tag solicitada"
        "SHIPPED" -> "Tag enviada"
        "DELIVERED" -> "Tag entregue"
        else -> null
    }
    val recharge = if (dashboard?.automaticRechargeEnabled == true) "Habilitada"
    else "Desabilitada"
    // Entry order here is the order shown in the menu: recharge, delivery, manual or statement,
    // planner, replace, options.
    val manuContent: MutableList<SubMenu> = arrayListOf()

    // Automatic recharge is only offered once the tag is active, whether it is currently blocked
    // or not; other statuses leave the entry out.
    if (dashboard?.tagStatus == "UNBLOCKED" || dashboard?.tagStatus == "BLOCKED") {
        manuContent.add(SubMenu(TagFlow.RECHARGE.value, null, null, null, "Recarga automática", null, recharge, true, null, null))
    }

    // When this is true, the delivery entry is added to the menu and the bottom action button is
    // shown as well.
    if (dashboard?.showTrackingButton == true) {
        manuContent.add(SubMenu(TagFlow.DELIVERY.value, null, null, null,
            if (dashboard.tagStatus == "DELIVERED") "Sua tag foi entregue"
            else "Acompanhe seu pedido",
            null, deliveryDescription, true, null, null))
    }
    // A null dashboard gives null here, not false, so with no data the statement entry is shown
    // instead of the manual.
    if (dashboard?.hasTransactions == false) {
        manuContent.add(SubMenu(TagFlow.MANUAL.value, null, null, null, "Manual de utilização", null, null, false, null, null))
    } else {
        manuContent.add(SubMenu(TagFlow.STATEMENT.value, null, null,  null, "Extrato completo", null, null, false, null, null))
    }
    // The planner and options entries are added on every pass, even when dashboard is null.
    manuContent.add(SubMenu(TagFlow.PLANNER.value, null, null, null, "Cálculo de pedágio", null, null, false, null, null))
    if (dashboard?.replaceTagEnabled == true) {
        manuContent.add(SubMenu(TagFlow.REPLACE.value, null, null, null, "Substituir tag", null, null, false, null, null))
    }
    manuContent.add(SubMenu(TagFlow.OPTIONS.value, null, null, null, "Mais opções", null, null, false, null, null))

    // Statuses not listed here, or a null dashboard, fall back to the default badge.
    val badge = when (dashboard?.tagStatus) {
        "UNBLOCKED" -> BadgeStyle.Counter
        "PAYMENT_PENDING" -> BadgeStyle.Warning
        "PLACED", "SHIPPED", "REJECTED", "NEEDS_REVIEW" -> BadgeStyle.Info
        else -> BadgeStyle.Default
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = remember(headerVehicle, vehicle, dashboard, onAction, context, badge.ordinal, manuContent) {
                ParkingAccessListContent(
                    dashboard,
                    manuContent,
                    headerVehicle,
                    vehicle,
                    onAction,
                    context,
                    badge,
                    bottomPaddingDp
                )
            }
        )

        // Aligned to the bottom of the Box and drawn over the list with a translucent background,
        // so the list needs bottom room matching its height.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(AppTheme.colors.background().copy(alpha = 0.8f))
                .onSizeChanged(remember{ StateActionHandler(bottomPaddingDp, 17) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (dashboard?.showTrackingButton == true)
                ButtonsCompose.RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    uppercase = true,
                    text = stringResource(if (dashboard.tagReplacement == true) R.string.tag_title_activate_options else R.string.toll_scan_title),
                    style = "BRAND",
                    size = "EXTRA_LARGE",
                    padding = 0.dp,
                    onClick = remember(onAction) {
                        return@remember ActionCallbackRunner(6, onAction)
                    }
                )

            // Leaves room for the system navigation bar below the bottom action
            Spacer(modifier = Modifier.height(20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
        }
    }
}

@Composable
private fun LazyItemScope.headerVehicleItem(headerVehicle: () -> Unit, vehicle: Vehicle?){
    // A fixed 20.dp gap above the header vehicle card, with 5.dp below it.
    Spacer(modifier = Modifier.height(20.dp))
    VehicleItemsUI.HeaderVehicle(
        ClickableModifiers.clickable(
            Modifier
                .padding(horizontal = 20.dp)
                .background(AppTheme.colors.surface(), RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp)),
            onClick = remember(headerVehicle) {
                OptionalActionCallback(10, headerVehicle)
            }
        ),
        vehicle,
        black = true
    )
    Spacer(modifier = Modifier.height(5.dp))
}

@Composable
private fun LazyItemScope.paymentMessageItem(onAction: ((String, Int) -> Unit)?){
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        NotificationAlerts.PaymentMessageBox(
            onClick = remember(onAction) {
                return@remember ActionCallbackRunner(8, onAction)
            },
            title = stringResource(R.string.toll_auto_recharge_denied),
            alertStatus = AlertStatus.ERROR
        )
    }
    Spacer(modifier = Modifier.height(1.dp))
}
