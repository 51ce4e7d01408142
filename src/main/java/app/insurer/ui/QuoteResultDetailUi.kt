/*
 * Renders the detail screen of one insurance quote in Jetpack Compose, along with the pieces it is
 * built from: collapsible coverage items, footer link cards, a payment-option card and a summary
 * card. QuoteResultDetail is the entry point. It feeds the optional InsurerPreCheckout and
 * InsuranceQuote into one LazyColumn of private LazyItemScope helpers, each drawing its block only
 * when its source field is present. A bottom-aligned column of actions is drawn on top of that
 * list. The column writes its measured size into a MutableState that the last list item reads.
 * Taps are not handled here but passed out through nullable callbacks; footer cards report their
 * type and url.
 */
package app.insurer.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurer.views.LiveChatView
import app.insurer.views.QuoteBulletText
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.FooterPayment
import app.ui3.HeaderDriverLicence
import app.ui3.VehicleItemsUI.HeaderVehicle
import app.ui3.HtmlText
import app.ui3.RoundButton
import coil.compose.AsyncImage
import app.compose.clickable.fromHex
import br.com.dormerix.zonaazul.model.InsuranceChatButton
import br.com.dormerix.zonaazul.model.form.DetailSection
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuoteTag
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import com.google.gson.Gson

/**
 * Design-time preview in dark and light mode with no quote or checkout data, so only the fixed
 * parts render: the redo button, its spacers and the inset spacer. showChatButton is true, but the
 * chat config is skipped in inspection mode, chatButton stays null and no chat button appears.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun InsurerQuoteResultDetailPreview() {
    AppTheme {
        QuoteResultDetail(
            showChatButton = true,
            onChat = {},
            onRedo = { },
            onClickFooter = { _, _ -> },
        )
    }
}

/**
 * Shows a footer section: a centered title, small text and a subtitle, then one tappable card per
 * item. A null section or null field renders as an empty string rather than being left out, so the
 * three Text slots always take their space and padding.
 */
@Composable
fun QuoteDetailFooter(
    section: DetailSection?,
    onClickFooter: ((String?, String?) -> Unit)? = null,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Text(
            text = section?.title ?: "",
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 20.dp)
            , fontSize = 18.sp )

        Text(
            text = section?.text ?: "",
            fontWeight = FontWeight.Normal,
            color = AppTheme.colors.textSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
            )

        Text(
            text = section?.subtitle ?: "",
            fontWeight = FontWeight.Normal,
            color = AppTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
        )

        // The leading 20dp gap and a 20dp gap after every card are added only when items is
        // non-null; an empty list still adds the leading gap. Example: two items give 20, card,
        // 20, card, 20.
        section?.items?.let { list ->
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            list.forEach {
                // onClickFooter is passed down unchanged; each card calls it with its own type and
                // url.
                QuoteFooterItem(it, onClickFooter)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Draws one detail section: an optional bold title, an optional rounded box of bullet lines, then
 * one collapsible row per item. Unlike the footer, each part here is skipped entirely when its
 * field is null.
 */
@Composable
fun QuoteDetailSection(
    section: DetailSection?
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        section?.title?.let {
            Text(
                text = it,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp, 10.dp, 20.dp, 20.dp)
                , fontSize = 18.sp )
        }

        // The bullets box and the 20dp spacer after it appear together, and only when bullets is
        // non-null. An empty list still draws an empty outlined box with its padding.
        section?.bullets?.let { bullets ->
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                Column (
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.outline, RoundedCornerShape(20.dp))
                        .padding(20.dp)
                ) {
                    for (bullet in bullets) {
                        QuoteBulletText(bullet)
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Items are drawn in a plain loop inside this one lazy-list item, so all of them are
        // composed whenever the section is.
        section?.items?.let { items ->
            for (item in items) {
                QuoteDetailSectionItem(item)
            }
        }
    }
}

/**
 * Collapsible row. Tapping the header flips a saved flag, and that flag both rotates the arrow and
 * shows or hides the body text and bullet list.
 */
@Composable
fun QuoteDetailSectionItem(
    item: InsurerDetailSection?
) {
    // rememberSaveable keeps the open state across configuration changes and activity recreation;
    // each item starts closed.
    val openDetail = rememberSaveable { mutableStateOf(false) }

    // animateContentSize animates the column's height over 300ms when the body appears or
    // disappears, instead of letting it jump.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .clip(RectangleShape)
                .clickable {
                    // Each tap toggles the flag: closed becomes open, open becomes closed.
                    openDetail.value = !openDetail.value
                }
        ) {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = item?.subtitle ?: "",
                    modifier = Modifier,
                    fontWeight = FontWeight.Normal,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = item?.title ?: "",
                    modifier = Modifier,
                    fontWeight = FontWeight.Normal,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Rotation follows the flag over 300ms with linear easing: 0° when closed and 180°
            // when open, so the down arrow points up while the body is shown. Halfway through
            // opening it is at 90°.
            val rotation = animateFloatAsState(
                targetValue = if (openDetail.value) 180f else 0f,
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing,
                ),
                label = "",
            )
            // ColorFilter.tint with SrcIn replaces the drawable's own colors with iconTint while
            // keeping its alpha shape.
            Image(
                painter = painterResource(R.drawable.combo_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .rotate(rotation.value),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(AppColors.iconTint, BlendMode.SrcIn)
            )
        }

        // The body is composed only while open, and text and textList each appear only if
        // non-null.
        if (openDetail.value) {
            item?.text?.let {
                Text(
                    text = it,
                    fontWeight = FontWeight.Normal,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                )
            }

            // Colors are read here in composition so the Canvas draw lambda below captures plain
            // Color values.
            item?.textList?.let { textList ->
                val bulletColor = AppTheme.colors.textPrimary
                val textColor = AppTheme.colors.textSecondary
                textList.forEach {
                    Row (
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A 4dp canvas with a circle filling it serves as the bullet dot. The 2dp
                        // top padding nudges the dot toward the text's first line.
                        Canvas(
                            modifier = Modifier
                                .padding(top = 2.dp, end = 10.dp)
                                .size(4.dp)
                        ) {
                            drawCircle(bulletColor)
                        }
                        // HtmlText takes the remaining width, so long entries wrap beside the dot.
                        // fontStyle and highlightStyle are passed through as given.
                        HtmlText(
                            modifier = Modifier.weight(1f),
                            text = it,
                            textAlign = TextAlign.Start,
                            fontSize = 14.sp,
                            fontStyle = 0,
                            color = textColor,
                            highlightStyle = "HIGHLIGHT_BRAND",
                        )
                    }
                    // There is 10dp after each entry plus 10dp after the whole list, so the last
                    // entry is followed by 20dp before the divider.
                    Spacer(modifier = Modifier.height(10.dp))
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        // A 2dp full-width line in outline color separates items. It is drawn whether the item is
        // open or closed.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(AppColors.outline)
        )

        Spacer(
            modifier = Modifier.height(20.dp)
        )
    }
}

/**
 * Tappable link card for a footer item, and the item's type chooses the icons. A PDF type gets a
 * document icon on the left. An EXTERNAL_LINK type gets an outlink icon on the right. Any other
 * type, including null, gets the money icon and a right arrow.
 */
@Composable
fun QuoteFooterItem(
    item: InsurerDetailSection?,
    onClickFooter: ((String?, String?) -> Unit)? = null
) {
    // Compares the type against the TYPE constants with equals. A null item or type yields false
    // through == true, so neither flag is set.
    val isExternal = item?.type?.equals(InsurerDetailSection.TYPE.EXTERNAL_LINK) == true
    val isPdf = item?.type?.equals(InsurerDetailSection.TYPE.PDF) == true

    Row (
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 70.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(20.dp))
            .clickable {
                // Passes type and url exactly as they are, both possibly null. Nothing happens if
                // no callback was given.
                onClickFooter?.invoke(item?.type, item?.url)
            }
    ) {
        Spacer(modifier = Modifier.width(20.dp))
        // Left icon: document_card_item when isPdf is true, otherwise money_card_item.
        Image(
            painter = painterResource(
                if (isPdf) R.drawable.document_card_item else R.drawable.money_card_item),
            contentDescription = null,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
        )
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 14.dp)
        ) {
            Text(
                text = item?.title ?: "",
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
            )

            Text(
                text = item?.subtitle ?: "",
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }

        // The right icon is tinted with brand_color via SrcIn, whichever drawable is chosen.
        Image(
            painter = painterResource(
                if (isExternal) R.drawable.outlink else R.drawable.ic_arrow_right_stroke_white
            ),
            contentDescription = "arrow",
            modifier = Modifier
                .wrapContentSize(),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.brand_color), BlendMode.SrcIn)
        )

        Spacer(
            modifier = Modifier.width(20.dp)
        )
    }
}

/**
 * Fixed-width 200dp outlined card showing a payment option's title as highlighted HTML above a
 * subtitle. The 110dp minimum height with centered content keeps short cards the same size.
 */
@Composable
fun QuotePaymentOption(
    option: InsurerPaymentOption?
) {
    Column (
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .width(200.dp)
            .heightIn(min = 110.dp)
            .border(2.dp, AppColors.outline, RoundedCornerShape(20.dp))
    ) {
        // Passes fontStyle 1 and the brand highlight style to HtmlText; a missing title renders as
        // an empty string.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 5.dp),
            text = option?.title ?: "",
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            fontStyle = 1,
            color = AppTheme.colors.textPrimary,
            highlightStyle = "HIGHLIGHT_BRAND",
        )

        Text(
            text = option?.subtitle ?: "",
            fontWeight = FontWeight.Normal,
            color = AppTheme.colors.textSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
        )
    }
}

/**
 * Entry point of the screen. Data comes in through quote and checkout, and each tap goes out
 * through a callback. A null callback leaves its tap without effect, except that onRedo and
 * callToAction also decide whether their buttons exist.
 */
@Composable
fun QuoteResultDetail(
    modifier: Modifier = Modifier,
    quote: InsuranceQuote? = null,
    checkout: InsurerPreCheckout? = null,
    callToAction: FormCallToAction? = null,
    onClickContract: (() -> Unit)? = null,
    onRedo: (() -> Unit)? = null,
    showChatButton: Boolean = false,
    onChat: (() -> Unit)? = null,
    onTapToPay: (() -> Unit)? = null,
    onClickFooter: ((String?, String?) -> Unit)? = null,
) {
    // Read once per composition and handed to colouredTag to choose between its dark and light hex
    // colors.
    val isDarkTheme = isSystemInDarkTheme()
    // Height of the overlay column in pixels. It is written by onSizeChanged below and read by
    // stateSpacer at the end of the list. It starts at zero, so before the first measurement the
    // spacer adds no room.
    val floatingActionsSize = remember { mutableStateOf(IntSize.Zero) }

    // The chat button config is not read in previews
    val chatButtonConfig = if (LocalInspectionMode.current) {
        null
    } else {
        // The config is turned to a string and parsed with Gson into InsuranceChatButton on each
        // composition. A null config leaves chatButton null, and that hides the chat button.
        AppUtils.getConfigJson("insurance_chat_button")
    }
    val chatButton = chatButtonConfig?.let {
        val gson = Gson()
        gson.fromJson(it.toString(), InsuranceChatButton::class.java)
    }

    // The Box stacks the overlay column on top of the list. The list is its first child and the
    // actions its last, so the actions cover any list content behind them.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxSize()
    ) {
        // Items are added in a fixed order: checkout header, logo, title, tags row, subtitle,
        // coloured tag, highlighted text, segment/type chips, detail sections, footer, then the
        // trailing spacer. Detail sections come from detail.sections, or from detailSections when
        // that is null. Each block is skipped when its source is null, except the header and tags
        // row, which are always added and show nothing for null data.
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Always one item; checkoutHeader returns at once when checkout is null.
            item { checkoutHeader(checkout) }

            quote?.insuranceCompany?.imageUrl?.let { logo ->
                item { imageItem(logo) }
            }
            quote?.title?.let { title ->
                item { titleItem(title) }
            }

            item { quoteTagsRow(quote) }
            quote?.detail?.subtitle?.let { subtitle ->
                item { subtitleItem(subtitle) }
            }

            // quote.tag is a single value, so this list holds zero or one tag. The same tag also
            // feeds quoteTagsRow above as a plain chip.
            listOfNotNull(quote?.tag).let { tags ->
                for (tag in tags) {
                    item { colouredTag(tag, isDarkTheme) }
                }
            }

            quote?.detailTitle?.let { text ->
                item { highlightedText(text) }
            }
            // Segment and type become chips only when at least one is non-null. For example,
            // segment "Auto" with a null type gives a one-chip row.
            listOfNotNull(quote?.segment, quote?.type).takeIf { it.isNotEmpty() }?.let { tagsList ->
                item { tagRow(tagsList) }
            }
            (quote?.detail?.sections ?: quote?.detailSections)?.let { details ->
                items(details) { detail ->
                    QuoteDetailSection(detail)
                }
            }
            // The footer cards get onClickFooter, so a tap there reaches the caller with that
            // card's type and url.
            quote?.detail?.footer?.let { footer ->
                item { detailFooterItem(footer, onClickFooter) }
            }

            // Leaves room for the floating actions drawn over the list
            item { stateSpacer(floatingActionsSize) }
        }

        // Anchored to the bottom end of the Box. Its measured size is reported again whenever it
        // changes, for example when the chat button or the checkout footer appears.
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .onSizeChanged { floatingActionsSize.value = it }
        ) {
            if (showChatButton) {
                chatButton?.let {
                    // enabled is nullable, and only an explicit true shows the button; both false
                    // and null hide it.
                    if (it.enabled == true) {
                        LiveChatView(
                            chatButton = it,
                            onClick = { onChat?.invoke() },
                            modifier = Modifier
                                .padding(end = 20.dp)
                                .align(Alignment.End),
                        )
                    }
                }
            }
            // This 20dp gap is always present, even with no chat button and no actions.
            Spacer(modifier = Modifier.height(20.dp))
            // The 90% opaque background lets list content show faintly through the action area.
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .background(AppTheme.colors.background.copy(alpha = 0.90f))
            ) {
                // The top 20dp gap is added only when at least one of the two buttons will render.
                if (callToAction != null || onRedo != null) {
                    Spacer(
                        modifier = Modifier.height(20.dp)
                    )
                }
                // The label falls back to "CONTRATAR" when the call to action has no title.
                // Tapping calls onClickContract, not anything on callToAction itself.
                callToAction?.let {
                    RoundButton(
                        text = it.title ?: "CONTRATAR",
                        style = "BRAND",
                        size = "LARGE",
                        weight = FontWeight.Bold,
                        shadow = 0.dp,
                        modifier = Modifier.fillMaxWidth(),
                        click = { onClickContract?.invoke() },
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // onRedo is both the switch for this button and its action.
                onRedo?.let {
                    RoundButton(
                        text = "Refazer cotação",
                        style = "BRAND_STROKE",
                        size = "LARGE",
                        weight = FontWeight.Bold,
                        shadow = 0.dp,
                        modifier = Modifier.fillMaxWidth(),
                        click = { onRedo.invoke() },
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
                // The bottom gap equals the navigation bar inset plus 5dp, which keeps the buttons
                // above that bar. For example, a 48dp bar gives 53dp.
                Spacer(modifier = Modifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 5.dp))
            }

            // The payment footer is the last child of the overlay and appears only with checkout
            // data. It gets the checkout's total and text with no discount, and forwards taps to
            // onTapToPay.
            checkout?.let {
                FooterPayment(
                    total = it.total,
                    discount = null,
                    isSwitchable = true,
                    footerText = it.footerPaymentText,
                    modifier = Modifier,
                    onClick = { onTapToPay?.invoke() },
                )
            }
        }
    }
}

/**
 * Summary card for one detail section: subtitle, then title, then a 1dp divider followed by text.
 * The divider is drawn only together with text, so a section without text ends after the title.
 */
@Composable
fun QuoteResultDetailCard(
    section: InsurerDetailSection? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(15.dp))
            .padding(20.dp)
    ) {
        section?.subtitle?.let {
            Text(
                text = it,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                fontSize = 13.sp,
                modifier = Modifier.padding(bottom = 5.dp)
            )
        }
        section?.title?.let {
            Text(
                text = it,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                modifier = Modifier.padding(bottom = 15.dp)
            )
        }
        section?.text?.let {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.divider)
            )
            Text(
                text = it,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.textSecondary,
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}

/**
 * Header for the checkout item. When the driver licence has a non-empty number, it shows the
 * licence header. Otherwise, including a null licence or an empty number, it shows the vehicle
 * header, the vehicle model and a divider.
 */
@Composable
private fun LazyItemScope.checkoutHeader(checkout: InsurerPreCheckout?) {
    if (checkout == null) return
    checkout.title?.let {
        Text(
            text = it,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp, 10.dp, 20.dp, 5.dp),
            fontSize = 18.sp
        )
    }
    // == true treats a null licence or null number as false, so those cases take the vehicle
    // branch.
    if (checkout.driverLicense?.number?.isNotEmpty() == true) {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
        HeaderDriverLicence(license = checkout.driverLicense)
    } else {
        HeaderVehicle(Modifier, black = false)
        checkout.vehicleModel?.let { model ->
                Text(
                    text = model,
                    fontWeight = FontWeight.Normal,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp, 0.dp, 20.dp, 10.dp)
                    ,
                )
        }
        // Modifiers run in order: height 1dp, then horizontal padding, then background. The line
        // is therefore painted inside the 20dp insets rather than edge to edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(start = 20.dp, end = 20.dp)
                .background(AppColors.divider)
        )
    }
}

/**
 * Insurer logo loaded by Coil from the URL. It is fitted inside a full-width box 73dp tall, so it
 * keeps its aspect ratio, and a 20dp gap follows it.
 */
@Composable
private fun LazyItemScope.imageItem(logo: String) {
    AsyncImage(
        model = logo,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        alignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .height(73.dp)
            .clip(RoundedCornerShape(15.dp))
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Pads the end of the list by the overlay's height. Scrolling to the bottom then brings the last
 * real item above the actions instead of under them.
 */
@Composable
private fun LazyItemScope.stateSpacer(floatingActionsSize: MutableState<IntSize>) {
    // LocalDensity converts pixels to dp; for example, 330px at density 2.75 gives 120dp. Because
    // this reads floatingActionsSize.value, the item recomposes when the overlay is resized.
    Spacer(
        modifier = Modifier.padding(
            top = LocalDensity.current.run { floatingActionsSize.value.height.toDp() })
    )
}

/**
 * Bold, centered 24sp quote title with 20dp side insets and a 20dp gap below.
 */
@Composable
private fun LazyItemScope.titleItem(title: String) {
    Text(
        text = title,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
        ,
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Horizontally scrolling, centered row that shows the quote's tag title as a plain chip. A tag
 * with a null title adds no item.
 */
@Composable
private fun LazyItemScope.quoteTagsRow(quote: InsuranceQuote?) {
    LazyRow(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
    ) {
        // Builds a list of zero or one tag from quote.tag. With one tag, lastIndex is 0, so that
        // tag takes the branch without a gap.
        listOfNotNull(quote?.tag).let { tags ->
            tags.forEachIndexed { index, tag ->
                tag.title?.let { tagText ->
                    // No trailing gap after the last chip
                    if (index < tags.lastIndex) {
                        item {
                            tagChip(tagText)
                            Spacer(Modifier.width(10.dp))
                        }
                    } else {
                        item {
                            tagChip(tagText)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Single-line bold chip on chipBackground with 10dp by 5dp inner padding. Long tags are cut to one
 * line.
 */
@Composable
private fun LazyItemScope.tagChip(tag: String) {
    Text(
        text = tag,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        modifier = Modifier
            .background(AppTheme.colors.chipBackground, RoundedCornerShape(5.dp))
            .padding(10.dp, 5.dp, 10.dp, 5.dp)
    )
}

/**
 * HTML subtitle framed by 20dp above and 15dp below. No highlightStyle argument is passed here.
 */
@Composable
private fun LazyItemScope.subtitleItem(subtitle: String) {
    Spacer(
        modifier = Modifier.height(20.dp)
    )
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        text = subtitle,
        textAlign = TextAlign.Center,
        fontSize = 18.sp,
        fontStyle = 1,
        color = AppTheme.colors.textPrimary,
    )
    Spacer(modifier = Modifier.height(15.dp))
}

/**
 * Coloured tag whose text and background colors come from the tag's light or dark hex pair, chosen
 * by the system theme.
 */
@Composable
private fun LazyItemScope.colouredTag(tag: InsuranceQuoteTag, isDarkTheme: Boolean) {
    // Text color falls back to textPrimary when titleColor is null or its entry for the current
    // theme is null. For example, dark theme with only a light value set gives textPrimary.
    val textColor: Color = tag.titleColor?.let { colors ->
        (if (isDarkTheme) colors.dark else colors.light)?.let { Color.fromHex(it) } ?: AppTheme.colors.textPrimary
    } ?: AppTheme.colors.textPrimary
    // Background falls back to Transparent in the same way, so a tag without colors shows as plain
    // padded text.
    val bkgColor: Color = tag.backgroundColor?.let { colors ->
        (if (isDarkTheme) colors.dark else colors.light)?.let { Color.fromHex(it) } ?: Color.Transparent
    } ?: Color.Transparent

    // The background is drawn with a 5dp rounded shape before padding is applied, so the colored
    // area includes the 10dp by 5dp padding around the text.
    Text(
        text = tag.title ?: "",
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        color = textColor,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .background(bkgColor, RoundedCornerShape(5.dp))
            .clip(RoundedCornerShape(5.dp))
            .padding(10.dp, 5.dp, 10.dp, 5.dp)
    )
    Spacer(modifier = Modifier.height(15.dp))
}

/**
 * Secondary-color HTML block using the plain "HIGHLIGHT" style, where option cards and bullets use
 * "HIGHLIGHT_BRAND".
 */
@Composable
private fun LazyItemScope.highlightedText(text: String) {
    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        text = text,
        textAlign = TextAlign.Center,
        fontSize = 16.sp,
        fontStyle = 0,
        color = AppTheme.colors.textSecondary,
        highlightStyle = "HIGHLIGHT",
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Chip row for segment and type, at least 70dp tall, followed by a 20dp gap. The chips sit
 * directly next to each other because no spacing is set.
 */
@Composable
private fun LazyItemScope.tagRow(tagsList: List<String>) {
    LazyRow(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 70.dp)
    ) {
        items(tagsList) { tag -> tagChip(tag) }
    }
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Wraps QuoteDetailFooter so it can be called from a list item; the footer section and callback
 * are passed as given.
 */
@Composable
private fun LazyItemScope.detailFooterItem(footer: DetailSection, onClickFooter: ((String?, String?) -> Unit)?) {
    QuoteDetailFooter(section = footer, onClickFooter = onClickFooter)
}
