/*
 * Builds the Compose pieces of an account statement screen: a balance header with a recharge
 * button, a tappable filter bar, a month header with a receipt action, and one row per statement
 * entry, plus previews that assemble them. HeaderBalance reads the balance from the checkout view
 * model's state flow and passes the current dashboard back through onRecharge, while the other
 * pieces take only plain values and optional click callbacks. TagStatementItem picks its layout
 * from the entry's type: balance entries get a single label-and-amount line, and every other entry
 * gets a vertical timeline marker, a label, a detail line with an image, and a date-and-amount
 * column. The timeline marker is sized from the row's own measured height, so a row first shows a
 * zero-height marker until that measurement is written back to state and the row recomposes.
 */
@file:JvmName("ZalreLorStatementKt")

package app.activity.action

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

import app.state.CheckoutViewModel
import app.compose.clickable.clickableItem
import coil.compose.rememberAsyncImagePainter
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.RoundButton
import app.ui3.ToolBar

@Composable
fun HeaderBalance(
    viewModel: CheckoutViewModel? = null,
    onRecharge: ((ZalreLorDashboard?) -> Unit)? = null
) {
    // collectAsState subscribes to the view model's state flow, so the header recomposes on each
    // new dashboard; with no view model the dashboard stays null and every value below falls back
    // to its default.
    val dashboard = viewModel?.uiStateFlow?.collectAsState()
    // A missing view model, state or balance all yield 0f.
    val balance = dashboard?.value?.balance ?: 0f
    // Strictly greater than zero: a balance of 0f or any negative value counts as not positive, so
    // 0f shows in the error colour with the error button style, while 0.01f shows in the brand
    // colour.
    val positive = balance > 0f
    val balanceColor = if (positive) AppColors.paletteColorUpperV0 else AppTheme.colors.statusError
    // Chosen from the same flag as the amount colour, so the button style and the amount colour
    // always switch together.
    val buttonStyle = if (positive) "BRAND_STROKE" else "STATUS_ERROR_STROKE"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(AppTheme.colors.headerBackground),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.dp))
        // Weight 1f gives the label column all the width left after the spacers and the button,
        // which pushes the button to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "SALDO",
                modifier = Modifier.wrapContentWidth(),
                color = AppTheme.colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // The balance is formatted with false as the second argument; if formatPrice returns
            // null, the fixed fallback string is shown instead.
            Text(
                text = PriceFormatter.formatPrice(balance, false) ?: "R$888,88",
                modifier = Modifier.wrapContentWidth(),
                color = balanceColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
        Spacer(Modifier.width(20.dp))
        RoundButton(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp),
            text = "RECARREGAR",
            style = buttonStyle,
            size = "SMALL",
            weight = FontWeight.Bold,
            shadow = 0.dp,
            click = { onRecharge?.invoke(dashboard?.value) }
        )
    }
}

@Composable
fun HeaderFilter(text: String? = null, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(AppTheme.colors.headerBackground)
            .clickableItem { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.dp))
        Text(
            text = text ?: "Filtrar",
            modifier = Modifier.wrapContentWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.width(8.dp))
        // The drop-down arrow is turned 180 degrees and tinted with SrcIn, so only its shape is
        // kept and its own colours are replaced by the secondary text colour.
        Image(
            painter = painterResource(R.drawable.ic_arrow_drop_down),
            contentDescription = "arrow",
            modifier = Modifier
                .wrapContentWidth()
                .height(14.dp)
                .rotate(180f),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary, BlendMode.SrcIn)
        )
    }
}

@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun LabsJetpackComposePreview() {
    // Both sample entries share this total, timestamp and plate; they differ by type, and only the
    // credit entry carries a payment method.
    val total = 100f
    val balanceItem = ZalreLorDashboardItem(
        null,
        "2024-01-12T14:43:38Z",
        type = "BALANCE",
        total = total,
        registrationPlate = "ZUL-0000"
    )
    balanceItem.formattedLabel = "Passage"
    val paymentMethod = PaymentMethod()
    paymentMethod.lastDigits = "**25"
    val creditItem = ZalreLorDashboardItem(
        null,
        "2024-01-12T14:43:38Z",
        type = "CREDIT",
        total = total,
        registrationPlate = "ZUL-0000",
        paymentMethod = paymentMethod
    )
    creditItem.formattedLabel = "Passage"
    val hideHeaders = false
    MaterialTheme {
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            topBar = {
                Column {
                    // When the headers are hidden, the toolbar gets a no-op action handler;
                    // otherwise null is passed and the toolbar receives no action handler.
                    val onAction: (() -> Unit)? = if (hideHeaders) { { } } else null
                    ToolBar(
                        title = stringResource(R.string.order_credits_navigation_title),
                        onBackClick = { },
                        onActionClick = onAction
                    )
                    if (!hideHeaders) {
                        // Called without a view model, so the preview shows a zero balance in the
                        // error styling.
                        HeaderBalance()
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(2.dp)
                        )
                        HeaderFilter("Filtrar por todos")
                    }
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                    )
                }
            },
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                StickyHeaderItem("Dezembro")
                // The balance entry renders in the single-line balance layout; the credit entry
                // below is drawn selected and has a no-op click handler.
                TagStatementItem(balanceItem, false)
                TagStatementItem(creditItem, true) { }
            }
        }
    }
}

@Composable
fun StickyHeaderItem(title: String?, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .height(60.dp)
            .background(AppTheme.colors.headerBackground)
            .clickableItem { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title leaves only the receipt label and icon in the row.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        }
        // The weighted spacer pushes the bank-slip label and receipt icon toward the row's end.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.payment_bankslip_dialog_title),
            modifier = Modifier.padding(horizontal = 10.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        // Tinted with SrcIn, so the receipt icon takes the brand palette colour whatever its own
        // colours are.
        Image(
            painter = painterResource(R.drawable.ic_email_receipt),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.paletteColorUpperV0, BlendMode.SrcIn)
        )
        Spacer(Modifier.width(20.dp))
    }
}

@Composable
fun TagStatementItem(item: ZalreLorDashboardItem?, selected: Boolean?, onClick: (() -> Unit)? = null) {
    // These flags use remember keyed on the item and selected value, so they are recomputed when a
    // different item or selected value arrives at the same position. The type comparison ignores
    // case, so "balance" and "BALANCE" both match. A
    // null item or type leaves every flag false, which gives the timeline layout with no click and
    // no chevron.
    val isBalance = remember(item) { mutableStateOf(item?.type?.equals("BALANCE", ignoreCase = true) == true) }
    val isCredit = remember(item) { mutableStateOf(item?.type?.equals("CREDIT", ignoreCase = true) == true) }
    val isDebit = remember(item) { mutableStateOf(item?.type?.equals("DEBIT", ignoreCase = true) == true) }
    // Only an explicit true selects the row; null and false both leave it unselected.
    val isSelected = remember(selected) { mutableStateOf(selected == true) }
    // Card detail when paid by card, else the vehicle plate
    val detail = remember(item) { mutableStateOf(item?.paymentMethod?.detail ?: item?.registrationPlate) }
    // Balance entries always use the balance background, even when selected; selection only
    // changes the background of other entry types.
    val backgroundColor = if (isBalance.value) {
        AppTheme.colors.balanceBackground
    } else if (isSelected.value) {
        AppTheme.colors.purpleHighLight0
    } else {
        AppTheme.colors.surfaceLight0
    }
    // Credit amounts and their timeline dot use the credit colour; every other type, including a
    // null type, uses the brand palette colour.
    val totalColor = if (isCredit.value) AppTheme.colors.creditText else AppColors.paletteColorUpperV0
    // Holds the row's last measured size in pixels. It starts at IntSize.Zero and is written by
    // onSizeChanged after layout, and that write triggers the recomposition that resizes the
    // timeline marker. It has no key, so when a different item arrives at this position it keeps
    // the old size until the next measurement.
    val size = remember { mutableStateOf(IntSize.Zero) }
    Row(
        modifier = Modifier
            .clickableItem(isDebit.value) { onClick?.invoke() }
            .fillMaxWidth()
            .background(backgroundColor)
            .onSizeChanged { size.value = it },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.dp))
        // Balance layout: label on the left and amount on the right, with no marker, date or
        // detail line.
        if (isBalance.value) {
            item?.formattedLabel?.let { label ->
                HtmlText(
                    modifier = Modifier.padding(vertical = 20.dp),
                    text = label,
                    textAlign = TextAlign.Start,
                    fontSize = 16.sp,
                    maxLines = 1,
                    color = AppTheme.colors.textSecondary,
                    highlightStyle = "HIGHLIGHT"
                )
            }
            Spacer(Modifier.weight(1f))
            item?.total?.let { total ->
                HtmlText(
                    modifier = Modifier.wrapContentWidth(),
                    text = PriceFormatter.formatPrice(total, false),
                    textAlign = TextAlign.End,
                    fontSize = 16.sp,
                    maxLines = 1,
                    color = AppColors.paletteColorUpperV0
                )
            }
        } else {
            // Converts the measured height from pixels to dp. For example, a row measured at 210
            // px with a density of 3 gives a 70 dp marker column; the two weighted 1 dp lines
            // share what the 11 dp dot leaves, 29.5 dp above and 29.5 dp below, so the dot stays
            // centred and the lines reach the row's edges.
            val density = LocalDensity.current
            // Timeline marker spanning the measured row height
            Column(
                modifier = Modifier.then(Modifier.size(11.dp, with(density) { size.value.height.toDp() })),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    Modifier
                        .width(1.dp)
                        .weight(1f)
                        .background(AppColors.paletteColorUpperT0)
                )
                // drawCircle with no radius or centre uses half the canvas's smaller side around
                // its centre, so the dot fills the 11 dp square.
                Canvas(modifier = Modifier.size(11.dp)) {
                    drawCircle(color = totalColor)
                }
                Spacer(
                    Modifier
                        .width(1.dp)
                        .weight(1f)
                        .background(AppColors.paletteColorUpperT0)
                )
            }
            Spacer(Modifier.width(20.dp))
            // Takes the width between the marker and the date column; its vertical padding sets
            // the row's height, which in turn sizes the marker.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 20.dp)
            ) {
                item?.formattedLabel?.let { label ->
                    HtmlText(
                        modifier = Modifier,
                        text = label,
                        textAlign = TextAlign.Start,
                        fontSize = 16.sp,
                        maxLines = 1,
                        color = AppTheme.colors.textPrimary,
                        highlightStyle = "HIGHLIGHT"
                    )
                }
                // The whole detail line is skipped when the entry has neither a payment-method
                // detail nor a plate.
                detail.value?.let { value ->
                    Spacer(Modifier.height(5.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The check on item?.paymentMethod also proves item is non-null, which is
                        // why the next line can use item without a safe call. Card payments load
                        // the processor image from its URL with the card placeholder drawable as
                        // the placeholder painter; other entries show a car icon. The image
                        // follows the payment method while the text follows detail, so a card
                        // entry with no detail shows the card image next to the plate.
                        val painter = if (item?.paymentMethod != null) {
                            rememberAsyncImagePainter(
                                item.paymentMethod?.processor?.imageUrl,
                                painterResource(R.drawable.card_placeholder)
                            )
                        } else {
                            painterResource(R.drawable.ic_statement_car)
                        }
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.height(15.dp),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(Modifier.width(8.dp))
                        HtmlText(
                            modifier = Modifier.wrapContentWidth(),
                            text = value,
                            textAlign = TextAlign.Start,
                            fontSize = 13.sp,
                            maxLines = 1,
                            color = AppTheme.colors.textSecondary,
                            highlightStyle = "HIGHLIGHT"
                        )
                    }
                }
            }
            Spacer(Modifier.width(10.dp))
            // Date above amount, both end-aligned; either line is left out when its value is null.
            Column {
                item?.formattedDate?.let { formattedDate ->
                    HtmlText(
                        modifier = Modifier.wrapContentWidth(),
                        text = formattedDate,
                        textAlign = TextAlign.End,
                        fontSize = 11.sp,
                        maxLines = 1,
                        color = AppTheme.colors.textSecondary
                    )
                }
                item?.total?.let { total ->
                    HtmlText(
                        modifier = Modifier.wrapContentWidth(),
                        text = PriceFormatter.formatPrice(total, false),
                        textAlign = TextAlign.End,
                        fontSize = 16.sp,
                        maxLines = 1,
                        color = totalColor
                    )
                }
            }
        }
        // The chevron appears only on debit rows, the same rows that hand a true debit flag to
        // clickableItem.
        if (isDebit.value) {
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.ic_cart_next),
                contentDescription = null,
                modifier = Modifier.width(10.dp)
            )
        }
        // Trailing margin, added in both layouts after any chevron.
        Spacer(Modifier.width(20.dp))
    }
}

/**
 * Scaffold body showing two statement entries, the second one selected, inside the scaffold's
 * [padding] (the statement list's preview content).
 */
@Composable
fun listPreview(first: ZalreLorDashboardItem?, second: ZalreLorDashboardItem?, padding: PaddingValues) {
    // Neither entry is given an onClick, so a tap on either runs no handler.
    Column(modifier = Modifier.padding(padding)) {
        TagStatementItem(first, false)
        TagStatementItem(second, true)
    }
}
