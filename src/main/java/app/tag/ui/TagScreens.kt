/*
 * Renders the Compose screens of the toll tag flow: the tag dashboard, the missing-tag screens,
 * the delivery status, the tag release list, the vehicle document upload and the upload source
 * picker. Most screens share one layout pattern. A LazyColumn or scrolling column sits under a
 * footer aligned to the bottom. The footer reports its pixel size through onSizeChanged into a
 * MutableState<IntSize>. The list ends with a spacer that converts that height to dp, so the last
 * items can scroll clear of the overlay. Clicks leave these functions through caller-supplied
 * callbacks, either as plain string ids or wrapped with fixed numeric ids in runner objects. The
 * ViewModel-backed screens collect StateFlows with collectAsState and start their loads from a
 * LaunchedEffect.
 */
@file:JvmName("TagScreens")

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
import app.fuel.ui.ActionCallbackRunner
import app.parking.access.LazyColumnContent as ParkingAccessListContent
import app.theme.AppTheme
import app.ui3.AlertStatus
import app.ui3.BadgeStyle
import app.ui3.NotificationAlerts
import app.ui3.OptionalActionCallback
import app.ui3.VehicleItemsUI
import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import app.ui2.ComposeShapeHelpers
import app.ui3.CounterBadge
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import layout.SpacerHelper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.preview.TagOrderPreviewProvider
import app.preview.ZalreLorDashboardPreviewProvider
import app.ui.form.FieldActionLambda
import br.com.dormerix.zonaazul.model.TagOrder
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import br.com.dormerix.zonaazul.model.TagOrderVehicle
import br.com.dormerix.zonaazul.model.UserAddress
import app.parking.access.ActionCallbackLambda
import app.ui3.CustomCardColumnComponent
import app.ui3.CustomCardRowComponent
import app.ui3.HtmlText
import app.ui3.VehicleRaw
import app.vehicle.toVehicle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import preview.TollTagDashboardPreviewProvider
import br.com.dormerix.zonaazul.model.Faq
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.ui3.CheckBulletText
import app.ui3.TextMixedStyle
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.itemsIndexed
import app.ui3.RoundButton
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.draw.alpha
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.state.UploadInProgress
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.GenericItem

/**
 * Builds the dashboard menu and badge from the dashboard flags, then draws the list content under
 * a translucent bottom bar. Every flag check compares against an explicit true, false or status
 * string, so a null dashboard still renders. In that case the menu holds only the statement,
 * planner and options entries, the badge is Default and no tracking button is shown.
 */
@Composable
fun TagDashboardScreen(
    modifier: Modifier = Modifier,
    dashboard: ZalreLorDashboard? = null,
    vehicle: Vehicle? = null,
    headerVehicle: () -> Unit,
    onAction: ((String, Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Holds the bottom bar's measured pixel size. The overlay column's onSizeChanged writes it,
    // and the same state object is handed to the list content so the list can read the height
    // drawn over it. It is IntSize.Zero until the first layout pass.
    val bottomPaddingDp = remember { mutableStateOf(IntSize.Zero) }
    val trackingStatus = dashboard?.trackingStatus
    // Trackingstatus picks the delivery entry's description. For example "SHIPPED" gives "Tag
    // enviada", while any other value, including null, gives null.
    val deliveryDescription = when (trackingStatus) {
        "PLACED" -> "Tag solicitada"
        "SHIPPED" -> "Tag enviada"
        "DELIVERED" -> "Tag entregue"
        else -> null
    }
    // Only an exact true shows "Habilitada"; false, a null flag or a null dashboard all show
    // "Desabilitada".
    val recharge = if (dashboard?.automaticRechargeEnabled == true) "Habilitada"
    else "Desabilitada"
    // The menu is rebuilt on every recomposition in a fixed order: recharge, delivery, manual or
    // statement, planner, replace, options. For example, tagStatus "BLOCKED" with
    // showTrackingButton false, hasTransactions true and replaceTagEnabled false yields recharge
    // ("Desabilitada" unless recharge is on), statement, planner and options, which is four
    // entries.
    val manuContent: ArrayList<SubMenu> = arrayListOf()

    // The recharge entry appears only for tags in the two states "UNBLOCKED" or "BLOCKED". Its
    // description is the recharge label computed above.
    if (dashboard?.tagStatus == "UNBLOCKED" || dashboard?.tagStatus == "BLOCKED") {
        manuContent.add(SubMenu(TagFlow.RECHARGE.value, null, null, null, "Recarga automática", null, recharge, true, null, null))
    }

    if (dashboard?.showTrackingButton == true) {
        // Inside this branch dashboard is smart-cast to non-null by the == true check. The title
        // follows tagStatus while the description follows trackingStatus, so the two strings come
        // from different fields and can disagree.
        manuContent.add(SubMenu(TagFlow.DELIVERY.value, null, null, null,
            if (dashboard.tagStatus == "DELIVERED") "Sua tag foi entregue"
            else "Acompanhe seu pedido",
            null, deliveryDescription, true, null, null))
    }
    // Only an explicit false selects the manual entry. True, null or a null dashboard all select
    // the statement entry, so exactly one of the two is always added.
    if (dashboard?.hasTransactions == false) {
        manuContent.add(SubMenu(TagFlow.MANUAL.value, null, null, null, "Manual de utilização", null, null, false, null, null))
    } else {
        manuContent.add(SubMenu(TagFlow.STATEMENT.value, null, null,  null, "Extrato completo", null, null, false, null, null))
    }
    // The planner and options entries are unconditional, so the menu always has at least three
    // entries.
    manuContent.add(SubMenu(TagFlow.PLANNER.value, null, null, null, "Cálculo de pedágio", null, null, false, null, null))
    // The replace entry goes between planner and options only when replaceTagEnabled is exactly
    // true.
    if (dashboard?.replaceTagEnabled == true) {
        manuContent.add(SubMenu(TagFlow.REPLACE.value, null, null, null, "Substituir tag", null, null, false, null, null))
    }
    manuContent.add(SubMenu(TagFlow.OPTIONS.value, null, null, null, "Mais opções", null, null, false, null, null))

    // The badge style depends on tagStatus. For example, "UNBLOCKED" gives Counter and "SHIPPED"
    // gives Info, while "BLOCKED", "MISSING" or null fall to Default.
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
        // Remember compares its keys with equals, so the item-building lambda is rebuilt only when
        // one of the listed inputs changes. The badge is keyed by its ordinal. bottomPaddingDp is
        // not a key because it is the same state object on every pass and its value is read later.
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

        // This overlay is drawn on top of the list's lower edge with an 80% opaque background.
        // Every size change is written to bottomPaddingDp, so the list's reserved space follows
        // the bar's real height, including the navigation bar inset added by the spacer below.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(AppTheme.colors.background.copy(alpha = 0.8f))
                .onSizeChanged { bottomPaddingDp.value = it },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button exists only when showTrackingButton is true, which smart-casts dashboard
            // to non-null for the text choice. tagReplacement == true picks the activate-options
            // string, anything else picks the scan title, and the result is upper-cased.
            if (dashboard?.showTrackingButton == true)
                RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    text = stringResource(if (dashboard.tagReplacement == true) R.string.tag_title_activate_options else R.string.toll_scan_title).uppercase(),
                    style = "BRAND",
                    size = "EXTRA_LARGE",
                    click = remember(onAction) {
                        // The runner is built once per onAction instance with the fixed id 6. The
                        // returned lambda invokes it and yields Unit to match the click
                        // parameter's type.
                        val runner = ActionCallbackRunner(6, onAction)
                        return@remember { runner.invoke(); Unit }
                    }
                )

            // Leaves room for the system navigation bar below the bottom action
            Spacer(modifier = Modifier.height(20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()))
        }
    }
}

/**
 * Draws the vehicle header card with a 20dp gap above and a 5dp gap below. The background is
 * painted with the rounded shape before clip, and clickable comes after clip, so both the fill and
 * the touch ripple stay inside the 20dp corners.
 */
@Composable
private fun LazyItemScope.headerVehicleItem(headerVehicle: () -> Unit, vehicle: Vehicle?){
    Spacer(modifier = Modifier.height(20.dp))
    VehicleItemsUI.HeaderVehicle(
        Modifier
            .padding(horizontal = 20.dp)
            .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                onClick = remember(headerVehicle) {
                    // The callback wraps headerVehicle with the fixed id 10 and is rebuilt only
                    // when headerVehicle changes.
                    val callback = OptionalActionCallback(10, headerVehicle)
                    return@remember { callback.invoke(); Unit }
                }
            ),
        vehicle,
        black = true
    )
    Spacer(modifier = Modifier.height(5.dp))
}

/**
 * Shows the error-styled auto-recharge-denied message inside a padded, rounded box. A tap goes to
 * onAction through a runner holding the fixed id 8, and a 1dp spacer follows the box.
 */
@Composable
internal fun LazyItemScope.paymentMessageItem(onAction: ((String, Int) -> Unit)?){
    Box(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        NotificationAlerts.PaymentMessageBox(
            onClick = remember(onAction) {
                val runner = ActionCallbackRunner(8, onAction)
                return@remember { runner.invoke(); Unit }
            },
            title = stringResource(R.string.toll_auto_recharge_denied),
            alertStatus = AlertStatus.ERROR
        )
    }
    Spacer(modifier = Modifier.height(1.dp))
}

/**
 * Payment warning item.
 */
@Composable
internal fun dashboardSlotFunction(
    function: (Any?, Any?) -> Unit,
    itemScope: LazyItemScope
) {
    // The runner wraps the function with the fixed id 4 and is kept across recompositions until
    // the function instance changes. The itemScope parameter is not read in this body.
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
        // The message box uses the warning status and the singular verify-payment text. Its click
        // only forwards to the remembered runner.
        NotificationAlerts.PaymentMessageBox(
            onClick = { onClick.invoke() },
            text = stringResource(R.string.global_verify_payment_button_title_singular),
            alertStatus = AlertStatus.WARNING
        )
    }
}

/**
 * Balance display item.
 */
@Composable
internal fun dashboardBalanceItem(
    dashboard: ZalreLorDashboard?,
    function: (Any?, Any?) -> Unit,
    itemScope: LazyItemScope
) {
    // Same pattern as the payment item, but with the fixed id 7. The click lambda below reuses
    // this one runner on every recomposition.
    val onClick = remember(function) {
        ActionCallbackRunner(7, function)
    }

    SpacerHelper.spacer(25f, Modifier)

    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The balance is read twice: the raw value is checked for null, and the formatted value
        // here is only logged.
        val balance = dashboard?.balance
        val formattedBalance = PriceFormatter.formatPrice(dashboard?.balance, false)

        Log.i("PAYMENT>", "TagDashboardScreen: $balance - $formattedBalance")

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label and amount appear only when balance is non-null. With a null balance the
            // weighted column stays empty, but the recharge button is still drawn. The amount uses
            // the secondary colour when isPositive returns true and the primary colour otherwise.
            balance?.let { bal ->
                Text(
                    text = "Saldo",
                    color = AppTheme.colors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )

                Text(
                    text = PriceFormatter.formatPrice(bal, false),
                    color = if (PriceFormatter.isPositive(bal)) AppTheme.colors.secondary else AppTheme.colors.primary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp
                )
            }
        }

        // The button style follows the same isPositive test as the amount colour: "BRAND_STROKE"
        // when it is true, "STATUS_ERROR_STROKE" whenever it is false.
        val buttonColor = if (PriceFormatter.isPositive(dashboard?.balance)) "BRAND_STROKE" else "STATUS_ERROR_STROKE"
        RoundButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(40.dp)
                .padding(start = 20.dp),
            text = "Recarregar",
            style = buttonColor,
            size = "MEDIUM",
            shadow = 0.dp,
            click = { onClick.invoke() }
        )
    }

    Spacer(modifier = Modifier.height(25.dp))
}

/**
 * Tag status item with ZUL+ branding.
 */
@Composable
internal fun dashboardContextItem(
    function: (Any?, Any?) -> Unit,
    dashboard: ZalreLorDashboard?,
    context: Context,
    badgeStyle: BadgeStyle,
    itemScope: LazyItemScope
) {
    // The runner carries the fixed id 5. The whole 90dp row below is the tap target for it.
    val onClick = remember(function) {
        ActionCallbackRunner(5, function)
    }

    // Modifier order matters here. The outer 20dp padding is applied first, then clip and
    // clickable, so the ripple follows the rounded card, then the background, then the inner 20dp
    // content padding. A "BLOCKED" tag paints blockedTagBackground, and every other status paints
    // tagBackground.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable { onClick.invoke() }
            .background(
                if (dashboard?.tagStatus == "BLOCKED") AppColors.blockedTagBackground else AppColors.tagBackground,
                RoundedCornerShape(20.dp)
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

        // The weighted column takes the width left after the two logos and aligns its content to
        // the end. It shows the status label with its badge and, below them, the serial number.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The label text comes from AppUtils.labelTagStatus for the current tagStatus,
                // which may be null.
                Text(
                    text = AppUtils.labelTagStatus(context, dashboard?.tagStatus),
                    modifier = Modifier.padding(top = 2.dp, end = 10.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    lineHeight = 16.sp
                )

                // The badge is drawn at a fixed 16dp with 0 passed positionally as its second
                // argument. Only the style varies, as chosen by the caller.
                CounterBadge(
                    modifier = Modifier.size(16.dp),
                    0,
                    style = badgeStyle
                )
            }

            // The serial line is omitted when tagSerialNumber is null. Otherwise it is formatted
            // by formatTagDigits in the monospace family at 45% white.
            dashboard?.tagSerialNumber?.let { serialNumber ->
                Text(
                    text = PriceFormatter.formatTagDigits(serialNumber),
                    modifier = Modifier.padding(top = 5.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.ShareTechMonoFamily,
                    textAlign = TextAlign.End,
                    lineHeight = 16.sp
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(20.dp))
}

/** List item that reserves the height measured for the bottom button area. */
@Composable
internal fun LazyItemScope.BottomButtonSpacer(state: MutableState<IntSize>) {
    // The measured pixel height is converted to dp with the current density. For example, a 300px
    // footer at density 2.0 reserves 150dp, with zero width.
    val density = LocalDensity.current
    Spacer(Modifier.then(Modifier.size(0.dp, with(density) { state.value.height.toDp() })))
}

/**
 * Preview modes 16 and 32 are Configuration.UI_MODE_NIGHT_NO and UI_MODE_NIGHT_YES. A provided
 * dashboard with tagStatus "MISSING" previews the missing-tag screen, and any other dashboard
 * previews the main dashboard with a no-op header click.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun TagDashboardScreenPreview(
    @PreviewParameter(ZalreLorDashboardPreviewProvider::class) dashboard: ZalreLorDashboard?,
)
{
    Box(modifier = Modifier.background(AppTheme.colors.background)) {
        if (dashboard?.tagStatus == "MISSING") {
            TagMissingScreen(dashboard)
        } else {
            TagDashboardScreen(dashboard = dashboard, headerVehicle = {})
        }
    }
}

/**
 * Shows an order's delivery progress as list content with a translucent footer button. The status
 * graphic, title, description, vehicle wording and button all derive from the order's fields. A
 * null order still renders: it gets the requested graphic, null status texts, singular vehicle
 * wording and "Voltar para o início".
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun TagDeliveryStatusScreen(
    @PreviewParameter(TagOrderPreviewProvider::class) order: TagOrder?,
    modifier: Modifier = Modifier,
    onPortabilityCallback: ((String) -> Unit)? = null,
)
{
    // True when running inside a preview. It is passed to the list builder and is also one of the
    // content's remember keys.
    val isInspectionMode: Boolean = LocalInspectionMode.current
    // Holds the footer's measured size. The footer writes it and the list builder receives it, to
    // reserve space under the last item.
    val stateProductHeight: MutableState<IntSize> = remember{
        mutableStateOf<IntSize>(IntSize.Companion.Zero)
    }
    // Any status other than "DELIVERED" or "SHIPPED", including null, falls back to the requested
    // graphic. The title and description below give null for those same cases instead.
    val image: Int  = when(order?.trackingStatus) {
        "DELIVERED" -> R.drawable.tag_delivery_status_delivered_gfx
        "SHIPPED" -> R.drawable.tag_delivery_status_sent_gfx
        else -> R.drawable.tag_delivery_status_requested_gfx
    }

    val statusTitle: String? = when (order?.trackingStatus) {
        "SHIPPED" -> "Tag a caminho"
        "DELIVERED" -> "Tag entregue"
        "PLACED" -> "Tag solicitada"
        else -> null
    }
    val statusDescription: String? = when (order?.trackingStatus) {
        "SHIPPED" -> "Seu pedido está em rota de entrega para o endereço:"
        "DELIVERED" -> "Seu pedido foi entregue no endereço abaixo. Ative a tag, faça uma recarga e comece a usar!"
        "PLACED" -> "Seu pedido está sendo preparado e, em até 7 dias, será entregue no endereço abaixo:"
        else -> null
    }
    // A non-empty server text replaces the status text; a missing one clears it
    val textTitle: String? = order?.trackingMessage?.ifEmpty { statusTitle }
    val textDescription: String? = order?.trackingDescription?.ifEmpty { statusDescription }
    // Counts the vehicles in the order, or 0 when the order or its list is null. Only a count
    // above 1 switches the label and the portability message to plural wording, so two vehicles
    // give "Veículos".
    val vehicleSize = order?.tagOrderVehicles?.size ?: 0x0000
    val vehicleLabel = if (vehicleSize > 1) "Veículos" else "Veículo"
    val portabilityMessage = if (vehicleSize > 1) {
        "Já existem tags vinculadas a algumas placas. Por isso, vamos solicitar a liberação desses veículos para as novas tags."
    } else {
        "Já existe uma tag vinculada à essa placa. Por isso, vamos solicitar a liberação do veículo para a nova tag."
    }
    Box(modifier = modifier) {
        // The item builder is rebuilt only when one of these keys changes by equals.
        // stateProductHeight is not a key because it is the same state object on every pass.
        LazyColumn(content = remember(
            image,
            textTitle,
            textDescription,
            order,
            vehicleLabel,
            portabilityMessage,
            isInspectionMode,
            onPortabilityCallback
        ) {
            TagOrderDetailsBuilder(
                textTitle,
                textDescription,
                order,
                image,
                vehicleLabel,
                portabilityMessage,
                isInspectionMode,
                onPortabilityCallback,
                stateProductHeight
            )
        }
        )
        // The footer overlays the list bottom at 90% opacity and reports its size into
        // stateProductHeight every time it changes.
        Box(modifier = Modifier.align(Alignment.BottomCenter).background(AppTheme.colors.background.copy(alpha = 0.9f)).onSizeChanged { stateProductHeight.value = it }) {
            // Manual portability takes priority over the delivery status. For example, an order
            // needing portability that is also "DELIVERED" shows "Liberar veículo", yet still gets
            // the "BRAND_STROKE" style below because style follows trackingStatus alone.
            val btnText: String = if (order?.manualPortabilityNeeded == true) {
                "Liberar veículo"
            } else {
                if(order?.trackingStatus == "DELIVERED") {
                    "Ir para Tag de pedágio"
                }  else {
                    "Voltar para o início"
                }
            }
            // Bottom padding adds the navigation bar inset to 30dp. The click wraps
            // onPortabilityCallback and the order with the fixed id 4 in a FieldActionLambda,
            // rebuilt only when either changes, and returns Unit.
            RoundButton(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()), enabled = true, text = btnText, style = if (order?.trackingStatus == "DELIVERED") "BRAND_STROKE" else "BRAND", size = if (order?.manualPortabilityNeeded == true) "EXTRA_LARGE" else "LARGE", shadow = 0.dp, click = remember(order, onPortabilityCallback) { val action = FieldActionLambda(4, onPortabilityCallback, order); return@remember { action.invoke(); Unit } }
            )
        }
    }
}

/** List item showing the delivery status illustration. */
@Composable
internal fun LazyItemScope.DeliveryStatusImage(image: Int) {
    // The graphic stretches to the padded width, keeping its aspect ratio through FillWidth.
    Image(
        painter = painterResource(image),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        alignment = Alignment.BottomEnd,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Draws the centred bold status title used by the delivery list.
 */
@Composable
internal fun LazyItemScope.deliveryStatusTitleItem(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 20.sp,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Draws the centred secondary description, with 30dp below it before the next item.
 */
@Composable
internal fun LazyItemScope.deliveryStatusSubtitleItem(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 30.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal,
    )
}

/**
 * Wraps the portability content in a card with 20dp side padding and 15dp below. The card colour
 * is attention only when the order's manualPortabilityNeeded is exactly true; false or null gives
 * cardBackground.
 */
@Composable
internal fun LazyItemScope.manualPortabilityCardItem(
    tagOrder: TagOrder,
    manualPortabilitySubtitle: String,
    manualPortabilityText: String,
    tagOrderVehicles: List<TagOrderVehicle>,
    obfuscatePlates: Boolean,
) = CustomCardColumnComponent(
    outerPadding = PaddingValues(
        start = 20.dp,
        end = 20.dp,
        bottom = 15.dp,
    ),
    cardColor = when (tagOrder.manualPortabilityNeeded == true) {
        true -> AppTheme.colors.attention
        false -> AppTheme.colors.cardBackground
    },
    content = {
        manualPortabilityCardContent(
            manualPortabilitySubtitle = manualPortabilitySubtitle,
            tagOrder = tagOrder,
            manualPortabilityText = manualPortabilityText,
            tagOrderVehicles = tagOrderVehicles,
            obfuscatePlates = obfuscatePlates,
        )
    }
)

/**
 * Draws the card body: a bold subtitle, the HTML explanation only when the order needs manual
 * portability, then one row per vehicle with a status icon.
 */
@Composable
private fun ColumnScope.manualPortabilityCardContent(
    manualPortabilitySubtitle: String,
    tagOrder: TagOrder,
    manualPortabilityText: String,
    tagOrderVehicles: List<TagOrderVehicle>,
    obfuscatePlates: Boolean,
) {
    Text(
        text = manualPortabilitySubtitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
    )

    if (tagOrder.manualPortabilityNeeded == true) {
        // The explanation is HTML text at 14sp, with 0 passed positionally between lineHeight and
        // color.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            text = manualPortabilityText,
            textAlign = TextAlign.Start,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            0,
            color = AppTheme.colors.textSecondary,
        )
    }

    // Every vehicle gets its own row, in list order. An empty list leaves only the subtitle and
    // the optional explanation.
    tagOrderVehicles.forEach { tagOrderVehicle ->
        val processedVehicle =
            remember {
                val registrationPlate = tagOrderVehicle.registrationPlate
                // When the flag passed in is true, the plate is wrapped in a bare Vehicle as it
                // stands. When false, it goes through toVehicle(). The result is remembered, so it
                // is not rebuilt on each recomposition.
                when (obfuscatePlates) {
                    true -> Vehicle(registrationPlate = registrationPlate)
                    false -> registrationPlate.toVehicle()
                }
            }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VehicleRaw(
                modifier = Modifier.weight(1f),
                vehicle = processedVehicle,
                showVehicleName = true,
            )

            // This is the vehicle's own flag, separate from the order-level flag. A null value
            // counts as false and shows the check mark.
            val manualPortabilityNeeded =
                tagOrderVehicle.manualPortabilityNeeded == true
            Image(
                painter = painterResource(
                    id = when (manualPortabilityNeeded) {
                        true -> R.drawable.ic_atention
                        false -> R.drawable.bullet_check_mark
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
                colorFilter = when (manualPortabilityNeeded) {
                    // The attention icon is tinted with SrcIn, so its shape keeps only the
                    // attention colour. The check mark is drawn with no filter and keeps its own
                    // colours.
                    true -> ColorFilter.tint(
                        color = AppTheme.colors.attention,
                        blendMode = BlendMode.SrcIn
                    )

                    false -> null
                },
            )
        }
    }
}

/**
 * Wraps the address lines in a card with 20dp padding on the sides and below.
 */
@Composable
internal fun LazyItemScope.addressCardItem(address: UserAddress) =
    CustomCardColumnComponent(
        outerPadding = PaddingValues(
            start = 20.dp,
            top = 0.dp,
            end = 20.dp,
            bottom = 20.dp,
        ),
        content = {
            addressCardContent(address)
        }
    )

@Composable
private fun ColumnScope.addressCardContent(address: UserAddress) {
    // The first line is always "street, number" as the fields render. The district line is skipped
    // when it is null, and the last line joins city, state and zip code as "city/state - CEP:
    // zip".
    Text(
        text = "${address.street}, ${address.number}",
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
    )

    address.district?.let { district ->
        Text(
            text = district,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    Text(
        text = "${address.city}/${address.state} - CEP: ${address.zipCode}",
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Start,
        lineHeight = 22.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Draws the tappable "not now" row. The click wrapper pairs onClick with the fixed value 25 and is
 * rebuilt only when onClick changes, and the row's content is the shared notNowText composable.
 */
@Composable
internal fun LazyItemScope.notNowCardItem(
    onClick: (Any?) -> Unit,
) = CustomCardRowComponent(
    outerPadding = PaddingValues(
        start = 20.dp,
        top = 0.dp,
        end = 20.dp,
        bottom = 20.dp,
    ),
    onClick = remember(onClick) { ActionCallbackLambda(onClick, 25) },
    content = TagUiSingletons.notNowText,
)

/**
 * Reserves 20dp plus the footer's height. For example, a 240px footer at density 3.0 gives 80dp,
 * so the spacer is 100dp tall with zero width.
 */
@Composable
internal fun LazyItemScope.stateSpacerItem(footerSize: MutableState<IntSize>) {
    Spacer(
        modifier = Modifier.then(
            Modifier.size(
                width = 0.dp,
                height = with(LocalDensity.current) {
                    20.dp + footerSize.value.height.toDp()
                }
            )
        )
    )
}

/**
 * Draws one FAQ entry as a tappable question row with an arrow, and an answer that slides and
 * fades in below it. Both colours default to the theme text colours, and callers can override
 * them.
 */
@Composable
fun TagFaqItem(data: Faq, questionColor: Color = AppTheme.colors.primaryText, answerColor: Color = AppTheme.colors.secondaryText) {
    // Expanded state is saveable, so an open answer stays open across configuration changes. Each
    // entry starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The enter and exit transitions are built once per entry. Expansion grows from the top and
    // collapse shrinks toward the top, each paired with a fade over animationDuration.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(animationDuration), expandFrom = Alignment.Top)
            .plus(fadeIn(animationSpec = tween(animationDuration)))
    }
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(animationDuration), shrinkTowards = Alignment.Top)
            .plus(fadeOut(animationSpec = tween(animationDuration)))
    }

    Column {
        // The whole padded question row is the toggle target. Each tap flips expanded.
        Row(
            modifier = Modifier
                .clickable { expanded = !expanded }
                .padding(vertical = 16.dp, horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.question,
                color = questionColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
            )
            // The arrow turns 180 degrees while the answer is open, and points down again when it
            // is closed.
            Image(
                painter = painterResource(R.drawable.search_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .width(15.dp)
                    .rotate(if (expanded) 180f else 0f),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.FillWidth
            )
        }
        AnimatedVisibility(
            visible = expanded,
            enter = enterTransition,
            exit = exitTransition
        ) {
            Text(
                text = data.answer,
                color = answerColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp),
            )
        }
    }
}

/**
 * Duration in milliseconds shared by all four FAQ transition tweens.
 */
private const val animationDuration: Int = 300

/**
 * Draws the tag-request screen for a dashboard without a tag. The list shows the header, and for
 * status "MISSING" it also shows the illustration and either the pending-order card or the
 * subtitle. A footer with two buttons overlays the list. Every action goes out through
 * onClickTagRequest as a string id: "TagOnline", "TagOptions" or "TagRelease". Nothing happens
 * when the callback is null.
 */
@Composable
fun TagMissingScreen(
    dashboard: ZalreLorDashboard?,
    onClickTagRequest: ((String) -> Unit)? = null
) {

    // Holds the footer's pixel size, which is written on every size change. The list's last spacer
    // reads it.
    var buttonSizeState by remember { mutableStateOf(IntSize.Zero) }

    // A solid base colour is painted first, and a radial gradient centred at pixel offset (900,
    // 200) with radius 1000 is layered over it. The top corners are clipped to 20dp.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color = Color(0xFF00278C))
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0xFF09B6F3), Color(0x09B6F3)),
                    center = Offset(900f, 200f),
                    radius = 1000f
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        LazyColumn {
            // The first item takes only the status bar height, so the header starts below the
            // system bar.
            item { Spacer(modifier = Modifier.statusBarsPadding()) }
            item { TagMissingHeader(dashboard) }
            // Only "MISSING" adds the illustration and the status text. Any other status shows the
            // header and the trailing spacer alone. Inside the branch dashboard is smart-cast to
            // non-null.
            if (dashboard?.tagStatus == "MISSING") {
                ZalreLorDashboardImageItem()

                // A manual request replaces the subtitle with the requested card, so only one of
                // the two is ever shown.
                // A pending order is a tag already requested whose payment is awaiting validation.
                if (dashboard.pendingOrder != null) {
                    tagRequestedCard(contentPadding = PaddingValues(20.dp)) { onClickTagRequest?.invoke("TagRelease") }
                } else {
                    // The subtitle item is added only when noTagConfig and its subtitle are
                    // non-null and not blank. orEmpty below only satisfies the non-null parameter.
                    if (!dashboard.noTagConfig?.subtitle.isNullOrBlank()) {
                        item {
                            Text(
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp, vertical = 20.dp),
                                text = dashboard.noTagConfig?.subtitle.orEmpty(),
                                style = TextStyle(
                                    fontWeight = FontWeight.SemiBold,
                                    fontSize = 14.sp,
                                    lineHeight = 21.sp,
                                    textAlign = TextAlign.Center,
                                    letterSpacing = 0.25.sp
                                ),
                                color = Color.White,
                            )
                        }
                    }
                }
            }
            // Keeps the last items visible above the buttons drawn over the list
            item {
                // Converts the footer height to dp with the current density. A footer measured at
                // 450px on a density 3.0 screen leaves 150dp of space.
                Spacer(modifier = Modifier.height(with(LocalDensity.current) { buttonSizeState.height.toDp() }))
            }
        }

        // The footer has a translucent fill with 100dp rounded top corners and is aligned to the
        // bottom of the box.
        Column(
            modifier = Modifier.Companion
                .background(
                    color = Color(0xFF00278C).copy(alpha = 0.8f),
                    shape = RoundedCornerShape(topStart = 100.dp, topEnd = 100.dp)
                )
                .align(Alignment.BottomCenter)
                .onSizeChanged { newSize ->
                    buttonSizeState = newSize
                },
        ) {

            RoundButton(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 15.dp),
                style = "BRAND",
                text = "Solicitar tag",
                size = "EXTRA_LARGE",
                click = { onClickTagRequest?.invoke("TagOnline") },
            )

            // The bottom padding is built as raw dp values. For example, a 24dp navigation inset
            // gives 10 + 24 = 34dp below the options link.
            TextButton(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(
                        bottom = Dp(
                            10f + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value
                        )
                    ),
                onClick = { onClickTagRequest?.invoke("TagOptions") },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.secondaryText
                )
            ) {
                Text(
                    modifier = Modifier.Companion.padding(vertical = 5.dp),
                    text = "Solicitar por outras opções",
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 12.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
        }
    }
}

/**
 * Adds one list item with the illustration centred and scaled to 20% of the row width, with 24dp
 * above and 14dp below.
 */
private fun LazyListScope.ZalreLorDashboardImageItem() {
    item {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.toll_tag_dashboard_no_credit),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.Companion.fillMaxWidth(0.2f)
            )
        }
    }
}

/**
 * Adds one list item telling the user a manual request awaits payment validation, with a release
 * button. Tapping the button calls onRelease, and nothing happens when it is null.
 */
private fun LazyListScope.tagRequestedCard(contentPadding: PaddingValues, onRelease: (() -> Unit)? = null) {
    item {
        Column(
            modifier = Modifier.Companion.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                text = "Você já solicitou uma TAG manualmente, e estamos aguardando a validação do pagamento.",
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.25.sp
                ),
                color = AppTheme.colors.primaryText,
            )

            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                Text(
                    text = "Caso não utilize mais esta tag:",
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 11.sp,
                        lineHeight = 21.sp,
                        textAlign = TextAlign.Center,
                        letterSpacing = 0.25.sp
                    ),
                    color = AppTheme.colors.primaryText,
                )

                // The clip and white background are applied before the 8dp padding, so the padding
                // sits inside the white rounded area around the button.
                RoundButton(
                    modifier = Modifier.Companion
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(8.dp),
                    text = "Liberar TAG",
                    style = "BRAND_STROKE",
                    size = "SMALL",
                    click = { onRelease?.invoke() },
                )
            }
        }
    }
}

/**
 * Previews the missing-tag screen with a provided dashboard and no request callback.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun TagMissingPrev(@PreviewParameter(TollTagDashboardPreviewProvider::class) zalreLorDashboard: ZalreLorDashboard) {
    TagMissingScreen(zalreLorDashboard)
}

/**
 * ViewModel-backed overload of the missing-tag screen. It collects the view model state, forces
 * one dashboard reload with the loading indicator, and renders the header, highlight and optional
 * FAQ inside AppPage.
 */
@Composable
internal fun TagMissingScreen(vm: TagCheckoutViewModel, onBack: () -> Unit) {
    // State is delegated from the StateFlow, so every new state value recomposes the page with the
    // latest dashboard.
    val state by vm.state.collectAsState()
    val dashboard = state.dashboard
    val listState = rememberLazyListState()
    val bottomSpaceHeight = remember { mutableStateOf(IntSize.Zero) }
    // Runs once per view model instance and whenever that instance changes. It reads the vehicle
    // from the current state value instead of the collected snapshot and requests a forced refetch
    // with loading shown.
    LaunchedEffect(vm) { vm.loadDashboard(vm.state.value.vehicle, showLoading = true, forceRefetch = true) }
    AppPage(
        title = "Solicitar tag",
        subtitle = "Concierge Digital Veicular",
        onBack = onBack,
        footerText = "Contate-nos pelo canal\n4000-1234",
        footerSubText = "Estamos prontos para lhe ajudar e assegurar\num atendimento de primeira com a Via F\u00e1cil."
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = PaddingValues(top = 0.dp, bottom = 0.dp)
        ) {
            item { TagMissingHeader(dashboard) }

            item { TagMissingHighlight(dashboard) }

            // The FAQ heading and entries appear only when noTagConfig and its faq list are
            // non-null. An empty list still shows the heading.
            dashboard?.noTagConfig?.faq?.let { faqs ->
                item {
                    Text(
                        "Conhe\u00e7a mais sobre a tag",
                        modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 16.dp),
                        fontSize = 20.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color.White
                    )
                    // All FAQ entries are composed inside this single lazy item, so they are laid
                    // out together and are not recycled one by one.
                    faqs.forEach {
                        TagFaqItem(
                            data = it,
                            questionColor = Color.White,
                            answerColor = Color(0xFF929292)
                        )
                    }
                }
            }

            // The spacer height is 40dp plus the dp value of bottomSpaceHeight. At its initial
            // IntSize.Zero it is exactly 40dp.
            item {
                // Leaves room below the list for the measured bottom space height.
                val density = LocalDensity.current
                val bottomSpaceDp = with(density) { bottomSpaceHeight.value.height.toDp() }
                Spacer(
                    Modifier.then(
                        Modifier.size(
                            0.dp,
                            40.dp + bottomSpaceDp
                        )
                    )
                )
            }
        }
    }
}

/**
 * Screen shown when the selected vehicle cannot get a toll tag.
 */
@Composable
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
fun TagMissingVehicleScreen(
    vehicle: Vehicle? = null,
    onHeaderClick: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null
) {
    // Shows the selected vehicle's header card above a gradient panel that explains why a tag is
    // unavailable. The header tap and the how-it-works button call their optional callbacks, and
    // do nothing when those are null.
    Column (
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val shape = RoundedCornerShape(20.dp)

        Spacer(modifier = Modifier.height(20.dp))

        // Background comes before clip and clickable, so the fill and the tap ripple both follow
        // the 20dp rounded shape.
        VehicleItemsUI.HeaderVehicle(
            modifier = Modifier.padding(horizontal = 20.dp).background(AppTheme.colors.stateH, shape).clip(shape).clickable(onClick = { onHeaderClick?.invoke() }),
            vehicle = vehicle,
            showEdit = true,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Same layering as the missing-tag screen: a solid palette colour, then a radial gradient
        // at (900, 200) with radius 1000, clipped to rounded top corners.
        Box (
            modifier = Modifier

                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(AppColors.paletteColorUpperV0)
                .background(Brush.radialGradient(
                    colors = listOf(Color(0xFF09B6F3), Color(0x0009B6F3)),
                    center = Offset(900f, 200f),
                    radius = 1000f
                ))
            ,
            contentAlignment = Alignment.TopStart
        ){
            // The panel content scrolls vertically on its own, independent of the header above.
            val scrollState = rememberScrollState()

            Column (
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp, 20.dp, 20.dp,40.dp),
                    text = stringResource(R.string.toll_tag_dashboard_motorcycle),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    lineHeight = 32.sp,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )

                Image(
                    modifier = Modifier
                        .height(105.dp)
                        .fillMaxWidth(),
                    painter = painterResource(id = R.drawable.ic_tag_dashboard),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )

                Text(
                    modifier = Modifier
                        .padding(20.dp, 40.dp, 20.dp, 15.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.toll_tag_dashboard_has_car),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    lineHeight = 26.sp,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // In inspection mode the bundled description string is used. Otherwise the HTML
                // text is read from AppUtils.getConfigString under the key
                // "tag_request_highlight".
                HtmlText (
                    modifier = Modifier.padding(20.dp,0.dp, 20.dp,16.dp),
                    text = if(LocalInspectionMode.current) stringResource(R.string.toll_tag_dashboard_description) else AppUtils.getConfigString("tag_request_highlight"),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    lineHeight = 23.sp,
                    fontSize = 15.sp,
                )

                TextButton(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = Color.White,
                        disabledBackgroundColor = Color.Transparent,
                        disabledContentColor = AppTheme.colors.stateE
                    ),
                    onClick = { onButtonClick?.invoke() },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    content = TagUiSingletons.howItWorksText,
                )

                Spacer(Modifier.weight(1f))

                // A final spacer as tall as the navigation bar inset keeps the last control above
                // the system bar.
                Spacer (
                    modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                )
            }
        }
    }
}

/**
 * Draws the centred title and subtitle pair at the top of the release list, with 30dp above the
 * title and 30dp below the subtitle.
 */
@Composable
fun tagReleaseTextItem(text: String, subtext: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 10.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp
    )
    Text(
        text = subtext,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        color = AppTheme.colors.textSecondary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/**
 * Reserves 20dp plus the footer height in dp. A 0px footer before the first measurement leaves
 * just 20dp.
 */
@Composable
fun tagReleaseSpacerItem(footerHeight: MutableState<IntSize>) {
    val density = LocalDensity.current
    val offsetY = with(density) { footerHeight.value.height.toDp() }
    Spacer(
        modifier = Modifier.size(width = 0.dp, height = 20.dp + offsetY)
    )
}

/**
 * Lists the vehicles of a tag release, either as the confirmation after a successful request or as
 * vehicles still linked to other tags. The success flag sets the texts and the button's title,
 * style and size. The footer measures itself so the list's last spacer keeps the final row
 * visible.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun TagReleaseScreen(
    modifier: Modifier = Modifier,
    list: List<TagOrderVehicle>? = null,
    releaseTagSuccess: Boolean = true,
    callback: ((String, TagOrderVehicle?) -> Unit)? = null
) {
    // The first vehicle whose selected flag is exactly true. It is null when the list is null,
    // empty or has no selection, and it only feeds the button's enabled state.
    val item = list?.firstOrNull { it.selected == true }

    val footerHeight = remember { mutableStateOf(IntSize.Zero) }

    val text = if (releaseTagSuccess) {
        "Liberação solicitada"
    } else {
        "Veículos com tags vinculadas"
    }

    val subtext = if (releaseTagSuccess) {
        "A solicitação foi feita para as placas:"
    } else {
        "Para liberar, envie o CRLV do veículo:"
    }

    // One value, 20, serves as both the side padding of the whole box and the button's top
    // padding.
    val horizontalPadding = 20
    Box (
        modifier = modifier
            .padding(horizontal = horizontalPadding.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn {
            item {
                tagReleaseTextItem(text = text, subtext = subtext)
            }
            // A null list is treated as empty, leaving just the text item and the spacer.
            itemsIndexed(list.orEmpty()) { _, item ->
                TagReleaseItem(
                    item = item,
                    isReleaseTagSuccess = releaseTagSuccess,
                    callback = callback
                )
            }
            item {
                tagReleaseSpacerItem(footerHeight = footerHeight)
            }
        }
        // The footer overlays the list bottom at 80% opacity and writes its size to footerHeight
        // on every change.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(
                    color = AppTheme.colors.surface.copy(alpha = 0.8f)
                )
                .onSizeChanged { size ->
                    footerHeight.value = size
                }) {
            val windowInsets = WindowInsets.navigationBars
            val bottomPadding = windowInsets.asPaddingValues().calculateBottomPadding()
            val buttonTitle = if (releaseTagSuccess) {
                "Ir para Tag de pedágio"
            } else {
                stringResource(R.string.global_continue_button_title)
            }

            val buttonStyle = if (releaseTagSuccess) {
                "BRAND_STROKE"
            } else {
                "BRAND"
            }

            val buttonSize = if (releaseTagSuccess) {
                "LARGE"
            } else {
                "EXTRA_LARGE"
            }

            // The button is disabled only when the release has not succeeded and no vehicle is
            // selected. For example, success false with nothing selected disables it, while
            // success true always enables it.
            val buttonEnabled = item != null || releaseTagSuccess

            // The click sends TagFragment.NAVIGATE_ID after a successful release and
            // VehiclesFragment.VEHICLES_CALLBACK_ID otherwise. The second argument is always null,
            // not the selected vehicle.
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = horizontalPadding.dp, end = 0.dp, bottom = 30.dp + bottomPadding),
                enabled = buttonEnabled,
                text = buttonTitle,
                style = buttonStyle,
                size = buttonSize,
                click = {
                    callback?.invoke(
                        /* id = */ if (releaseTagSuccess) {
                            TagFragment.NAVIGATE_ID
                        } else {
                            VehiclesFragment.VEHICLES_CALLBACK_ID
                        },
                        null
                    )
                }
            )
        }
    }

}

/**
 * Draws a bold centred heading in the stateD colour, with 30dp above and 15dp below.
 */
@Composable
private fun LazyItemScope.requestedStringFirstItem(requestedString: String) {
    Text(
        text = requestedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 30.dp,
                bottom = 15.dp,
            ),
        color = AppTheme.colors.stateD,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 28.sp,
    )
}

/**
 * Draws centred body text in the stateE colour, inset 20dp on the sides with 30dp above.
 */
@Composable
private fun LazyItemScope.requestedStringSecondItem(requestedString: String) {
    Text(
        text = requestedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(
                top = 30.dp,
            ),
        color = AppTheme.colors.stateE,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/**
 * Reserves 20dp plus the measured request box height converted to dp. For example, 120px at
 * density 2.0 gives 80dp.
 */
@Composable
private fun LazyItemScope.requestedStateItem(requestBoxSize: MutableState<IntSize>){
    val localDensity = LocalDensity.current
    val requestHeightDp = with(localDensity){
        requestBoxSize.value.height.toDp()
    }

    Spacer(
        modifier = Modifier
            .size(
                width = 0.dp,
                height = 20.dp + requestHeightDp,
            ),
    )
}

/**
 * Collects the document for a vehicle's tag release. It mirrors two view model flows: the main
 * state drives the loading overlay and the maximum file size, and the recharge state drives the
 * upload area and the button. File picks and the done action go out through onClick as strings.
 */
@Composable
fun TagUploadPortabilityScreen(
    modifier : Modifier = Modifier,
    viewModel : TagCheckoutViewModel,
    vehicle : TagOrderVehicle? = null,
    onClick : ((String) -> Unit)? = null
) {
    // Mapeia o estado do view model
    val publicState = viewModel.state.collectAsState()
    // Recomputed on every recomposition: true while the main state's inner state is a
    // LoadingState.
    val isLoading = remember { mutableStateOf(false) }
    isLoading.value = (publicState.value.state is LoadingState)

    val publicRechargeState = viewModel.rechargeState.collectAsState()
    val isValid = remember { mutableStateOf(false) }
    // When the recharge state equals UploadInProgress the confirm button below is disabled, since
    // isEnabled1 is the negation of this flag.
    isValid.value = (publicRechargeState.value.state == UploadInProgress)

    // Runs once when the screen enters composition. With a null vehicle or plate it returns before
    // calling loadDetails, so nothing is loaded.
    LaunchedEffect(Unit) {
        viewModel.loadDetails(vehicle?.registrationPlate ?: return@LaunchedEffect)
    }

    // Logs the file size limits from both states and whether an attachment is present, on every
    // recomposition.
    Log.i("FORM>", "TagUploadPortabilityScreen: " + publicRechargeState.value.maxFileSizeMB + ", " + publicState.value.upload?.maxFileSizeMB + "\nuploadState.hasAttachment ${publicRechargeState.value.hasAttachment}")

    Box(
        modifier = modifier
            .background(
                color = AppTheme.colors.stateF,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            )
        .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, the column is made fully transparent instead of removed. The box keeps
        // its size and the spinner stays centred over the same area.
        Column(
            modifier = Modifier
                .alpha(if (isLoading.value) 0f else 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Anexe o CRLV do veículo",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 30.dp,
                        bottom = 20.dp,
                    ),
                color = AppTheme.colors.stateD,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )

            // A 90dp rounded row shows the vehicle with its icon. It is built only from the order
            // vehicle's plate, which may be null.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .clip(
                        RoundedCornerShape(
                            corner = CornerSize(20f),
                        )
                    )
                    .background(
                        color = AppTheme.colors.stateH,
                        shape = RoundedCornerShape(corner = CornerSize(20f)),
                    )
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VehicleRaw(
                    modifier = Modifier
                        .weight(1f)
                    ,
                    vehicle = Vehicle(
                        registrationPlate = vehicle?.registrationPlate,
                    ),
                    displayIcon = true
                )

            }
            Spacer(modifier = Modifier.height(20.dp))

            // The upload area reads the recharge state but takes its size limit from the main
            // state's upload, which is null when upload is null. A chosen source is forwarded to
            // onClick unchanged.
            UploadArea(
                state = publicRechargeState.value,
                maxFileSizeMB = publicState.value.upload?.maxFileSizeMB,
                onFileSelected = { onClick?.invoke(it) }
            )

            val isEnabled1 = !isValid.value
            val title1 = stringResource(id = R.string.crlv_document_format_button)
            // The button sends UploadExtensions.actionDoneUpload through onClick. It is enabled
            // except while an upload is in progress.
            RoundButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 20.dp,
                        bottom = 30.dp,
                    ),
                enabled = isEnabled1,
                text = title1,
                click = {
                    onClick?.invoke(UploadExtensions.actionDoneUpload)
                },
                style = "BRAND",
                size = "EXTRA_LARGE",
                shadow = 0.dp,
            )
        }

        // The spinner is drawn centred in the box only while loading, over the transparent column.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = AppColors.paletteColorUpperV0,
                strokeWidth = 4.dp,
            )
        }
    }
}

@Composable
fun UploadOptionItem(
    modifier: Modifier = Modifier,
    item: GenericItem? = null,
    onSelect: ((String?) -> Unit)? = null,
) {
    // Icon for the known upload sources; unknown ids show no icon.
    val icon: Int? = when (item?.id) {
        "CAMERA" -> R.drawable.ic_typeform_upload_camera
        "GALLERY" -> R.drawable.ic_typeform_upload_image
        "ARCHIVE" -> R.drawable.ic_typeform_upload_archive
        else -> null
    }
    // The click target spans the whole 60dp row, and the horizontal padding comes after
    // clickable, so the padded edges still respond to taps. The row's id is passed through
    // even when it is null.
    Row(
        modifier = modifier
            .height(60.dp)
            .clickable(onClick = { onSelect?.invoke(item?.id) })
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppTheme.colors.text),
            )
        }
        // The title text is drawn only when non-null, so an item with neither a known id nor a
        // title renders as an empty 60dp tappable row.
        val title = item?.title
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp),
                color = AppTheme.colors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
            )
        }
    }
}

/**
 * Lists the upload sources under a centred "Selecionar arquivo" title. Every row forwards its id
 * to onSelect.
 */
@Composable
fun UploadOptions(
    modifier: Modifier = Modifier,
    data: List<GenericItem>,
    onSelect: ((String?) -> Unit)? = null,
) {
    // Rounded top corners; a divider between consecutive options.
    Column(
        modifier = modifier.background(
            AppTheme.colors.background,
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        ),
    ) {
        Text(
            text = "Selecionar arquivo",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            color = AppTheme.colors.text,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
        )
        // A divider follows every row except the last. Three sources give two dividers, after
        // indexes 0 and 1, and an empty list shows only the title.
        data.forEachIndexed { index, item ->
            UploadOptionItem(item = item, onSelect = onSelect)
            if (index < data.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = AppColors.dividerColor,
                    thickness = 1.dp,
                )
            }
        }
    }
}

/**
 * Previews the picker with the three known ids, so every row shows its icon and title. The third
 * constructor argument is an empty string for each row.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = 16)
@Preview(name = "Dark Mode", showBackground = true, uiMode = 32)
@Composable
fun UploadOptionsPreview() {
    val list = arrayListOf(
        GenericItem("CAMERA", "Câmera", ""),
        GenericItem("GALLERY", "Biblioteca", ""),
        GenericItem("ARCHIVE", "Arquivos", ""),
    )
    UploadOptions(data = list)
}
