/*
 * Renders a scrollable detail screen for a hired assistance plan with Jetpack Compose.
 * HiredAssistanceScreen builds a LazyColumn in a fixed order. The header and dates always appear.
 * After them come the services card, a section title, one item per category and an action button,
 * each only when its field is non-null. The item bodies are private or internal LazyItemScope
 * extensions, and two public wrappers also expose headerItem and datesItem. No state is held here:
 * taps go upward through optional callbacks carrying a detail text, a button URL or nothing, and a
 * null callback makes the tap do nothing.
 */
@file:JvmName("HiredAssistanceScreenKt")

package app.ui.screens

import android.content.res.Configuration
import app.theme.AppColors
import app.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceCategory
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceDetail
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceServices
import br.com.jalravo.bhz.R

/**
 * Draws one category as a card: an optional black title band, then one clickable row per detail
 * whose text is non-null. Tapping a row passes that row's text to onClick.
 */
@Composable
fun CategoryCard(
    category: HiredAssistanceCategory,
    onClick: ((String) -> Unit)? = null,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    AppTheme.colors.stateH,
                    RoundedCornerShape(12.dp),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null name the band is skipped and the detail rows start at the top of the card.
        category.name?.let {
            Text(
                text = it,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Color.Black,
                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                        ).padding(20.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.paletteColorM0,
                textAlign = TextAlign.Center,
            )
        }

        // The index counts every detail, including ones with null text that draw no row, so
        // details [null, "A"] still put an 8dp spacer above "A". A null details list draws no
        // rows.
        category.details?.forEachIndexed { index, detail ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(8.dp))
            }
            detail.detail?.let { detailText ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                AppTheme.colors.stateH,
                                RoundedCornerShape(8.dp),
                            ).clickable {
                                // The row stays clickable when onClick is null; the ?. call just
                                // makes the tap do nothing.
                                onClick?.invoke(detailText)
                            }.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = detailText,
                        fontSize = 16.sp,
                        color = AppTheme.colors.stateD,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // This is an exact, case-sensitive match, so any other value, including null,
                    // shows text only. The icon only decorates; the whole row is the tap target.
                    if (category.contactType == "PHONE") {
                        Image(
                            painter = painterResource(id = R.drawable.ic_phone_call_green),
                            contentDescription = "call",
                            modifier = Modifier.size(48.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Entry composable for the screen. onButtonClick receives the action button URL, onCategoryClick
 * the tapped detail text, and onServicesClick fires with no argument.
 */
@Composable
fun HiredAssistanceScreen(
    data: HiredAssistance,
    onButtonClick: ((String) -> Unit)? = null,
    onCategoryClick: ((String) -> Unit)? = null,
    onServicesClick: (() -> Unit)? = null,
) {
    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
    ) {
        // Header and dates are emitted as items even if every field they read is null, so the list
        // always has at least these two items.
        item { headerItem(data) }
        item { datesItem(data) }
        data.services?.let { services ->
            item { servicesItem(services, onServicesClick) }
        }
        data.categoriesTitle?.let { title ->
            item { sectionTitleItem(title) }
        }
        // Each category becomes its own lazy item, so only visible cards are composed; an empty
        // list adds no items.
        data.categories?.let { categories ->
            categories.forEach { category ->
                item { categoryItem(category, onCategoryClick) }
            }
        }
        data.actionButton?.let { button ->
            item { buttonItem(button, onButtonClick) }
        }
    }
}

/** Lazy-list item bodies for callers outside this file: the header and the dates of an assistance. */
@Composable
fun hiredAssistanceHeaderItem(assistance: HiredAssistance, scope: LazyItemScope) {
    scope.headerItem(assistance)
}

@Composable
fun hiredAssistanceDetailsItem(assistance: HiredAssistance, scope: LazyItemScope) {
    scope.datesItem(assistance)
}

/**
 * A centered 80dp rounded tile holds the car icon tinted with stateD, followed by the plan name.
 */
@Composable
private fun LazyItemScope.headerItem(assistance: HiredAssistance) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .size(80.dp)
                    .background(
                        AppTheme.colors.stateH,
                        RoundedCornerShape(16.dp),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.assistance_car_icon),
                contentDescription = "assistance icon",
                colorFilter = ColorFilter.tint(AppTheme.colors.stateD),
            )
        }

        // This spacer is drawn even when the name is null, leaving a 16dp gap below the tile.
        Spacer(modifier = Modifier.height(16.dp))

        assistance.name?.let {
            Text(
                text = it,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = AppTheme.colors.stateD,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
            )
        }
    }
}

@Composable
private fun LazyItemScope.datesItem(assistance: HiredAssistance) {
    // Always emitted, so with both values null this item is only 24dp of empty space.
    Spacer(modifier = Modifier.height(24.dp))

    assistance.renewalDate?.let {
        InfoCard(
            icon = R.drawable.assistance_calendar,
            title = "Vencimento",
            subtitle = it,
        )
        // This spacer sits inside the renewalDate branch. With both cards it separates them, with
        // only the renewal card it trails that card, and with only the monthly payment no 12dp gap
        // appears.
        Spacer(modifier = Modifier.height(12.dp))
    }

    assistance.monthlyPayment?.let {
        InfoCard(
            icon = R.drawable.assistance_money,
            title = "Mensalidade",
            subtitle = it,
        )
    }
}

/**
 * Shared card showing a tinted icon beside a title and a subtitle; icon is a drawable resource id
 * passed to painterResource. The title also serves as the icon's contentDescription.
 */
@Composable
fun InfoCard(
    icon: Int,
    title: String,
    subtitle: String,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    AppTheme.colors.stateH,
                    RoundedCornerShape(12.dp),
                ).padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.stateD),
        )

        // A Spacer has no size of its own, so 8dp of horizontal padding on each side yields a 16dp
        // gap between icon and text.
        Spacer(modifier = Modifier.padding(horizontal = 8.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                fontSize = 14.sp,
                color = AppTheme.colors.stateD,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = subtitle,
                fontSize = 16.sp,
                color = AppTheme.colors.stateE,
            )
        }
    }
}

/**
 * The card is drawn only when services.title is non-null, while the leading 24dp spacer is always
 * emitted. No other field of services is read here.
 */
@Composable
internal fun LazyItemScope.servicesItem(
    services: HiredAssistanceServices,
    onClick: (() -> Unit)?,
) {
    Spacer(modifier = Modifier.height(24.dp))

    // The modifier order is background, then clip, then clickable. Clipping before clickable keeps
    // the press ripple inside the 12dp rounded corners.
    services.title?.let { title ->
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        AppTheme.colors.stateH,
                        RoundedCornerShape(12.dp),
                    ).clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // onClick carries no argument, so the caller alone decides what a tap on
                        // the services card does.
                        onClick?.invoke()
                    }.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.assistance_car),
                    contentDescription = "services icon",
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.stateD),
                )
                Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppTheme.colors.stateD,
                    )
                    // The subtitle is a fixed text, the same for every services value.
                    Text(
                        text = "Consulte suas assistências",
                        fontSize = 14.sp,
                        color = AppTheme.colors.stateE,
                    )
                }
            }
            // SpaceBetween pushes this arrow to the right edge. It is tinted with
            // paletteColorUpperV0, unlike the stateD tint of the left icon.
            Image(
                painter = painterResource(id = R.drawable.ic_cart_next),
                contentDescription = "arrow",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppColors.paletteColorUpperV0),
            )
        }
    }
}

/**
 * Puts 24dp above the title and 12dp below it; the 12dp matches the gap categoryItem leaves after
 * each card.
 */
@Composable
internal fun LazyItemScope.sectionTitleItem(title: String) {
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = title,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        color = AppTheme.colors.stateD,
        lineHeight = 26.sp,
    )
    Spacer(modifier = Modifier.height(12.dp))
}

@Composable
internal fun LazyItemScope.categoryItem(
    category: HiredAssistanceCategory,
    onClick: ((String) -> Unit)?,
) {
    // onClick is passed on unchanged. The 12dp spacer also follows the last card, so together with
    // buttonItem's 24dp there are 36dp between the last card and the button.
    CategoryCard(category, onClick = onClick)
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Full-width pill button, 56dp tall. RoundedCornerShape(50) is a percentage, so each corner gets a
 * 28dp radius and the ends are fully round.
 */
@Composable
internal fun LazyItemScope.buttonItem(
    button: HiredAssistanceButton,
    onClick: ((String) -> Unit)?,
) {
    Spacer(modifier = Modifier.height(24.dp))

    // With a null title only the 24dp spacer is drawn and there is no button to tap.
    button.title?.let { title ->
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        AppColors.paletteColorUpperV0,
                        RoundedCornerShape(50),
                    ).clip(RoundedCornerShape(50))
                    .clickable {
                        // A null url makes the tap do nothing even though the button is shown;
                        // otherwise the url is handed to onClick.
                        button.url?.let { url -> onClick?.invoke(url) }
                    },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White,
            )
        }
    }
}

/**
 * Two previews render the screen with sample data, one in light mode and one in dark mode.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun HiredAssistanceScreenPreview() {
    // The arguments are positional, so they must follow the constructor order of HiredAssistance.
    // The "PHONE" contact type makes the preview show the phone icon on the category row.
    val mockData =
        HiredAssistance(
            1L,
            "Auto Pronto 24h",
            "Auto Pronto Full",
            10,
            "Outubro 2026",
            "R$ 7,99 até Janeiro 2026",
            "PXX3F71",
            HiredAssistanceServices(
                "Serviços",
                listOf(
                    BasicOption(
                        "Reboque Leve",
                        "100 km raio",
                        "2 Utilizações por ano",
                    ),
                    BasicOption(
                        "Reboque Utilitário",
                        "100 km raio",
                        "2 Utilizações por ano",
                    ),
                ),
            ),
            "Como acionar sua assistência:",
            listOf(
                HiredAssistanceCategory(
                    "PHONE",
                    "Telefone",
                    listOf(
                        HiredAssistanceDetail(
                            "Telefone",
                            "0800 000 0000",
                        ),
                    ),
                ),
            ),
            HiredAssistanceButton(
                "Acionar assistência",
                "https://example.com",
            ),
        )

    // No callbacks are passed, so taps in the preview do nothing.
    HiredAssistanceScreen(data = mockData)
}
