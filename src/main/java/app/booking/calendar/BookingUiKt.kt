/*
 * Builds the Jetpack Compose cards of a booking screen from nullable booking models, and holds no
 * state of its own. Each public card wraps a ColumnScope content function in
 * CustomCardColumnComponent. The content functions then combine shared pieces: the header with
 * tags and distance, the price block, the checkout rows and the check item. Every field is
 * optional, and a null field simply drops its text, icon or row. User actions go back out through
 * optional callbacks, sometimes with a string key or route URL, and a null callback makes the
 * control inert. Each public card has two previews, light and dark, that render it with its
 * default arguments.
 */
@file:JvmName("BookingUiKt")

package app.booking.calendar

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.platform.LocalInspectionMode
import br.com.dormerix.zonaazul.model.booking.BookingCheckout
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.model.booking.BookingGarage
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import app.ui3.AlertStatus
import app.ui3.CustomCardColumnComponent
import app.ui3.HtmlText
import app.ui3.RoundButton
import app.ui3.TagStatus
import app.ui3.TagStyle
import app.theme.AppTheme
import app.theme.AppColors

/**
 * Availability card with a header, a divider, the price block and two buttons. Both buttons report
 * through the same callback, so the argument tells them apart: "details" for the stroked button
 * and "booking" for the filled one. With the preview defaults, fare is null and the price block
 * shows nothing, while the buttons still render.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardAvailabilityNew(

    fare: BookingFare? = null,

    onClickMsgCreditCard: ((String) -> Unit)? = null,

    ) {
    CustomCardColumnComponent(
    ) {
        cardAvailabilityContent(
            fare = fare,
            onClickMsgCreditCard = onClickMsgCreditCard
        )
    }
}

@Composable
fun ColumnScope.cardAvailabilityContent(
    fare: BookingFare?,
    onClickMsgCreditCard: ((String) -> Unit)?
) {

    // The header reads its tags, title, location and distance from the fare, and then the
    // full-width 2dp divider closes it off.
    BookingHeaderLocation(fare = fare)

    Divider(
        color = AppTheme.colors.divider,
        thickness = 2.dp
    )

    // The formatted counter value goes in as markup for HtmlText, and the numeric total is
    // formatted by PriceFormatter inside PriceDiscount. Each null field removes only its own text.
    PriceDiscount(
        modifier=Modifier
            .padding(
                top=20.dp,
                bottom=20.dp
            ),
        priceFormatted=fare?.counterValueFormatted,
        discountValue=fare?.total,
        discountPercentageText=fare?.counterValuePercentageText
    )

    // Both buttons have weight 1f, so they split the width left after the 12dp spacer equally. For
    // example, 332dp of content gives two 160dp buttons.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        RoundButton(
            modifier=Modifier
                .weight(1f),
            size="LARGE",
            style = "BRAND_SECONDARY_STROKE",
            horizontalPadding = 0.dp,
            click= {
                onClickMsgCreditCard?.invoke("details")
            },
            text=stringResource(R.string.global_see_details)
        )

        Spacer(modifier = Modifier.width(12.dp))

        RoundButton(
            modifier=Modifier
                .weight(1f),
            size="LARGE",
            style = "BRAND_SECONDARY",
            horizontalPadding = 0.dp,
            click= {
                onClickMsgCreditCard?.invoke("booking")
            },
            text=stringResource(R.string.global_booking)
        )
    }

}

/**
 * Checklist card with an icon, an optional title, check items and an optional footer note. The
 * default type "HIGHLIGHT" selects the star icon.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardCheckListNew(
    type: String? = "HIGHLIGHT",
    title: String? = null,
    list: List<String>? = null,
    footer: String? = null,
    ) {
    CustomCardColumnComponent(
    ) {
        cardCheckListContent(
            type = type,
            title = title,
            list = list,
            footer = footer
        )
    }
}

@Composable
private fun ColumnScope.cardCheckListContent(
    type : String?,
    title : String?,
    list : List<String>?,
    footer : String?,
) {

    // Only the exact string "HIGHLIGHT" selects the star. Any other value, including null, shows
    // the discount stamp, and both icons are tinted with the accent color.
    Image(
        painter = painterResource(
            if (type == "HIGHLIGHT") R.drawable.star_benefits else R.drawable.discount_stamp
        ),
        contentDescription = null,
        modifier = Modifier
            .size(32.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(AppColors.accent, blendMode = BlendMode.SrcIn)
    )

    // The title is skipped entirely when null, so the first item then sits right under the icon.
    title?.let {
        Text(
            text = it,
            modifier = Modifier
                .padding(0.dp, 10.dp, 0.dp, 12.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 32.sp
        )
    }

    // This holds the list size, not the last index. For three items it is 3, so the test below,
    // index >= lastIndex - 1, is true only for index 2.
    val lastIndex = list?.size ?: 0

    // Items are passed to TextItemCheck with no badge, so every row ends with a right-aligned
    // check mark.
    list?.forEachIndexed { index, msg ->

        TextItemCheck(
            text = msg,
            badge = null
        )

        // A divider follows every item except the last one, and the last one also gets a divider
        // when a footer exists. Example with three items: with no footer, dividers follow indices
        // 0 and 1; with a footer, they follow 0, 1 and 2.
        if (!(index>=lastIndex-1 && footer == null)){
            Divider(
                modifier = Modifier
                    .padding(0.dp, 10.dp),
                color = AppTheme.colors.divider,
                thickness = 2.dp
            )
        }

    }

    // The footer is drawn as smaller secondary text under the list, separated from it by the
    // divider above.
    footer?.let {
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Start,
            lineHeight = 16.sp
        )
    }

}

/**
 * Checkout card listing the garage, entry time and exit time. The card padding is 0 because each
 * row sets its own padding. The garage time zone is used for every date and time shown.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardCheckoutNew(
    checkout: BookingCheckout? = null,

    timeZoneGarage: String? = "America/Sao_Paulo"
    ) {
    CustomCardColumnComponent(
        padding = 0.dp
    ) {
        cardCheckoutContent(
            checkout = checkout,
            timeZone = timeZoneGarage
        )
    }
}

@Composable
private fun ColumnScope.cardCheckoutContent(
    checkout : BookingCheckout?,
    timeZone : String?
) {

    // The location row shows the garage name as its subtitle, in the smaller "local" style with a
    // pin icon.
    BookingCheckoutItem(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 30.dp,
                end = 30.dp,
                bottom = 10.dp
            ),
        type = "local",
        subTitle = checkout?.garageName
    )

    Divider(
        modifier = Modifier
            .padding(0.dp, 10.dp),
        color = AppTheme.colors.divider,
        thickness = 2.dp
    )

    // The date and the time come from the same initialDateTime and are formatted separately
    // through AppUtils.formatDate in the given zone. The date becomes the row title and the time
    // becomes the large subtitle.
    BookingCheckoutItem(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 30.dp,
                bottom = 10.dp
            ),
        type = "enter",
        title = AppUtils.formatDate(checkout?.initialDateTime,"dd/MM/yyyy",timeZone),
        subTitle = AppUtils.formatDate(checkout?.initialDateTime,"HH:mm",timeZone)
    )

    Divider(
        modifier = Modifier
            .padding(0.dp, 10.dp),
        color = AppTheme.colors.divider,
        thickness = 2.dp
    )

    // The exit row mirrors the entry row using finishDateTime, and its 20dp bottom padding closes
    // the card.
    BookingCheckoutItem(
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 30.dp,
                bottom = 20.dp
            ),
        type = "exit",
        title = AppUtils.formatDate(checkout?.finishDateTime,"dd/MM/yyyy",timeZone),
        subTitle = AppUtils.formatDate(checkout?.finishDateTime,"HH:mm",timeZone)
    )

}

/**
 * Bottom bar with the centered price block and a full-width booking button. It is drawn on the
 * screen background rather than inside a card. The callback takes no argument because there is
 * only one action.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardFooterPriceNew(

    modifier: Modifier = Modifier,

    fare: BookingFare? = null,

    onClickMsgCreditCard: (() -> Unit)? = null,

    ) {
    // The bottom padding adds the navigation bar inset so the button stays above the system bar.
    // For example, a 48dp inset gives 78dp of padding.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier= modifier
            .background(AppTheme.colors.background)
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 30.dp+WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
    ) {

        // Same price block as the availability card, but with its children centered instead of
        // start-aligned.
        PriceDiscount(
            modifier= Modifier
                .padding(
                    bottom = 20.dp
                ),
            priceFormatted=fare?.counterValueFormatted,
            discountValue=fare?.total,
            discountPercentageText=fare?.counterValuePercentageText,
            horizontal=Alignment.CenterHorizontally
        )

        RoundButton(
            modifier=Modifier
                .fillMaxWidth(),
            size="EXTRA_LARGE",
            style="BRAND_SECONDARY",
            text=stringResource(R.string.global_booking),
            click={ onClickMsgCreditCard?.invoke() }
        )

    }
}

/**
 * Information card with a fixed seal icon, a fixed "important" title from resources, and plain
 * text paragraphs.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardInformationNew(
    list: List<String>? = null,
    ) {
    CustomCardColumnComponent(
    ) {
        cardInformationContent(
            list = list
        )
    }
}

@Composable
private fun ColumnScope.cardInformationContent(
    list : List<String>?,
) {

    Image(
        painter = painterResource(R.drawable.info_seal),
        contentDescription = null,
        modifier = Modifier
            .size(32.dp),
        contentScale = ContentScale.Fit
    )

    Text(
        text = stringResource(R.string.global_important),
        modifier = Modifier
            .padding(0.dp, 10.dp, 0.dp, 12.dp),
        color = AppTheme.colors.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 32.sp
    )

    // Like the checklist, this is the list size: for three items it is 3.
    val lastIndex = list?.size ?: 0

    list?.forEachIndexed { index, msg ->

        Text(
            text = msg,
            modifier = Modifier
                .fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 1.3.em
        )

        // Dividers appear only between paragraphs, never after the last one. Three items get
        // dividers after indices 0 and 1, and a null or empty list draws nothing below the title.
        if (index < lastIndex-1){
            Divider(
                modifier = Modifier
                    .padding(0.dp, 10.dp),
                color = AppTheme.colors.divider,
                thickness = 2.dp
            )
        }

    }

}

/**
 * Map card with an address block, an optional route button and the map below them.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
fun BookingCardMapNew(

    garage: BookingGarage? = null,

    onClickRoute: ((String) -> Unit)? = null,

    ) {
    // The region is the district, then " - county" and " - city", each added only when non-empty.
    // For example, district "A", county "" and city "C" give "A - C". A null district leaves a
    // leading " - ", and a null garage gives "".
    val region = (garage?.district ?: "") + (garage?.county?.takeIf { it.isNotEmpty() }?.let { " - $it" } ?: "") + (garage?.city?.takeIf { it.isNotEmpty() }?.let { " - $it" } ?: "")
    CustomCardColumnComponent(
    ) {
        cardMapContent(
            garage = garage,
            region = region,
            onClickRoute = onClickRoute
        )

    }
}

@Composable
private fun ColumnScope.cardMapContent(
    garage : BookingGarage?,
    region : String,
    onClickRoute : ((String) ->Unit)?
) {

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The address column takes all the width not used by the route button, so long street
        // names wrap instead of pushing the button away.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {

            garage?.street?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                )
            }

            // The region line is always drawn, even when it is empty, so the address block keeps a
            // second line.
            Text(
                text = region,
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )

        }

        // The route button exists only when the garage has a route URL, and a tap passes that
        // exact string to onClickRoute.
        garage?.urlGarageRoute?.let { route ->

            Spacer(modifier = Modifier.width(15.dp))

            // The button is a 34dp circle: RoundedCornerShape(100) rounds the corners by 100
            // percent. It has an accent border, and the 16dp route icon is centered inside.
            Box(
                modifier = Modifier
                    .size(
                        34.dp
                    )
                    .border(
                        2.dp,
                        color = AppColors.accent,
                        shape = RoundedCornerShape(100)
                    )
                    .clickable {
                        onClickRoute?.invoke(route)
                    },
                contentAlignment = Alignment.Center
            ){
                Image(
                    painter = painterResource(R.drawable.ic_booking_icon_route),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary, blendMode = BlendMode.SrcIn)
                )
            }

        }

    }

    // This gap separates the address row from the map.
    Spacer(modifier = Modifier.height(16.dp))

    // The map is drawn below the address for the same garage, with the other positional arguments
    // fixed for this card.
    BookingMap (
        Modifier,
        garage,
        false,
        false,
        null,
        null
    )
}

/**
 * One checkout row: a label column on the left, an end-aligned subtitle and a trailing icon. The
 * type selects the label, the icon and the sizes. "local" uses 14sp/500 text with an 18dp icon,
 * while every other type uses 20sp/600 text with a 24dp icon.
 */
@Composable
fun BookingCheckoutItem(
    modifier : Modifier = Modifier,
    type : String = "local",
    title : String? = null,
    subTitle : String? = null
) {

    val isLocal = type == "local"

    // Labels come from string resources. An unknown type yields null, so the row shows no label
    // but still uses the large style.
    val textTitle : String? = when(type){
        "local" -> stringResource(R.string.global_local_title)
        "enter" -> stringResource(R.string.booking_entry_time_title)
        "exit" -> stringResource(R.string.booking_exit_time_title)
        else -> null
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The 80dp minimum width keeps the subtitles of stacked rows starting from a similar edge
        // even when the labels differ in length.
        Column(
            modifier = Modifier
                .widthIn(min = 80.dp)
                .padding(
                    end = 15.dp
                )
        ){
            textTitle?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }

            title?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }
        }

        // The subtitle takes the remaining width, right-aligned on one line, and a long garage
        // name is cut off with an ellipsis.
        subTitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = if(isLocal) 14.sp else 20.sp,
                fontWeight = FontWeight(if(isLocal) 500 else 600),
                textAlign = TextAlign.End,
                lineHeight = if(isLocal) 20.sp else 28.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // All icons are tinted with the secondary text color, so their source colors do not show.
        Image(
            painter = painterResource(
                when(type){
                    "local" -> R.drawable.ic_pin_distance_white
                    "enter" -> R.drawable.ic_enter
                    "exit" -> R.drawable.ic_exit
                    else -> {
                        // Any unknown type falls back to the exit icon.
                        R.drawable.ic_exit
                    }
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(size = if(isLocal) 18.dp else 24.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary, blendMode = BlendMode.SrcIn)
        )

    }

}

/**
 * Header of the availability card: a row of badges, the fare title and a location line with an
 * optional distance. The three texts are read through AppUtils.getConfigString by key. In
 * inspection mode (previews), they are set to empty strings instead.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BookingHeaderLocation(
    fare: BookingFare? = null,
) {
    val isPreview = LocalInspectionMode.current
    // The result can be null, and a null text hides the badge or location label that uses it
    // below.
    val urgencyBadge = if(isPreview)"" else AppUtils.getConfigString("prebooking_urgency_badge_text")
    val garageOnsiteTitle = if(isPreview)"" else AppUtils.getConfigString("prebooking_garage_onsite_text")
    val garageOffsiteTitle = if(isPreview)"" else AppUtils.getConfigString("prebooking_garage_offsite_text")

    // FlowRow wraps badges onto new lines when they do not fit on one line.
    FlowRow(
        modifier = Modifier
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start
    ) {

        // The urgency badge comes first, in warning style, and only when the fare flag is true and
        // its config text is non-null.
        if (fare?.showUrgencyBadge == true) {
            urgencyBadge?.let {
                TagStatus(it, AlertStatus.WARNING, TagStyle.TOAST)
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        // Each fare tag becomes a success toast followed by an 8dp gap, in list order.
        fare?.tags?.forEach { tag ->
            TagStatus(tag, AlertStatus.SUCCESS, TagStyle.TOAST)
            Spacer(modifier = Modifier.width(8.dp))
        }
    }


    // This repeats the two conditions above, so the 16dp gap appears only when a badge or tag was
    // drawn. For example, a true flag with a null text and no tags adds no gap.
    if ((fare?.showUrgencyBadge == true && urgencyBadge != null) || !fare?.tags.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
    }

    // Title
    fare?.title?.let {
        Text(
            text = it,
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 28.sp
        )
    }

    // Distância e Tipo
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only onSite == true selects the on-site text. A false or null value, or a missing
        // garage, selects the off-site text.
        val isOnSite = fare?.garage?.onSite == true
        val titleLocation = if (isOnSite) garageOnsiteTitle else garageOffsiteTitle

        // The pin and label appear only when the chosen text is non-null. In previews, the empty
        // string still draws the pin with blank text.
        if (titleLocation != null) {
            Image(
                painter = painterResource(R.drawable.ic_pin_distance_white),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    AppTheme.colors.textSecondary,
                    blendMode = BlendMode.SrcIn
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = titleLocation,
                modifier = Modifier.wrapContentWidth(),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp
            )
        }
        // The distance group is added only for a non-null walkingDistance. Inside it, fare is
        // known to be non-null, so its fields are read without safe calls.
        fare?.walkingDistance?.let { distance ->
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(12.dp))
            // Ícone de distância baseado no tipo (carro/pessoa caminhando)
            val isVan = fare.distanceType?.equals(
                DistanceType.CAR.value,
                ignoreCase = true
            ) == true
            // The van icon is used when distanceType equals DistanceType.CAR.value, ignoring case.
            // Any other value, or null, shows the walking figure.
            Image(
                painter = painterResource(
                    if (isVan) R.drawable.distance_type_van else R.drawable.distance_type_walking_man
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    AppTheme.colors.textSecondary,
                    blendMode = BlendMode.SrcIn
                )
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(1.dp))
            Text(
                text = distance,
                modifier = Modifier
                    .wrapContentWidth(),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp
            )


        }
    }
}

/**
 * Price block with an optional formatted price and a bold discount value side by side, and an
 * optional percentage note underneath. The horizontal argument aligns the row and the note within
 * the full-width column.
 */
@Composable
fun PriceDiscount(

        modifier: Modifier = Modifier,

        priceFormatted: String? = null,

        discountValue: Float? = null,

        discountPercentageText: String? = null,

        horizontal: Alignment.Horizontal = Alignment.Start,


) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontal,
    ) {

        Row(
            verticalAlignment = Alignment.Top,
        ) {

            priceFormatted?.let {
                // The price string can carry markup, so it is rendered through HtmlText in the
                // secondary color. The 12dp end padding separates it from the discount value.
                HtmlText(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(end = 12.dp),
                    text = it,
                    fontSize = 24.sp,
                    lineHeight = 32.sp,
                    fontStyle = 1,
                    color = AppTheme.colors.textSecondary
                )
            }

            discountValue?.let {

                // The float is turned into display text by PriceFormatter, so callers pass the raw
                // number rather than a formatted string.
                val price = PriceFormatter.formatPrice(it, false)

                Text(
                    text = price,
                    modifier = Modifier
                        .wrapContentWidth(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp
                )
            }

        }

        // The percentage note sits 6dp below the price row in small, normal-weight text.
        discountPercentageText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 6.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
        }

    }

}

/**
 * A checklist row: markup text with success highlighting, an optional bold accent badge, and a
 * check mark pushed to the end of the row.
 */
@Composable
fun TextItemCheck(
    modifier: Modifier = Modifier,
    text: String,
    badge : String? = null,
) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        HtmlText(
            modifier = Modifier
                .padding(end = 4.dp),
            text = text,
            textAlign = TextAlign.Start,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            color = AppTheme.colors.textPrimary,
            fontStyle = 0,
            highlightStyle = "HIGHLIGHT_SUCCESS"
        )

        badge?.let {
            // When a badge exists, it shares the leftover width with the spacer below, since both
            // have weight 1f. The check mark therefore still ends up at the right edge.
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = AppColors.accent, fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        }

        // This weighted spacer pushes the check icon to the end, even when there is no badge.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary, blendMode = BlendMode.SrcIn)
        )

    }

}
