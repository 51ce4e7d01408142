/*
 * Renders a large dashboard card from a Dashboard model as a rounded, bordered box whose height
 * comes from the model's aspect ratio. Colors come from ThemeColor pairs, picking the dark or
 * light hex from the system theme, with per-element fallbacks when a color is missing. The card
 * has a top row with body text and an optional status label, and a bottom row with a caption and a
 * pill-shaped call-to-action button. A weighted spacer between the rows pushes the bottom row
 * down. The preview builds sample data and renders the card in light and dark mode.
 */
package app.dashboard.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.CallToAction
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardStackWidget
import br.com.dormerix.zonaazul.model.DashboardStackWidgetPromo
import br.com.dormerix.zonaazul.model.StatusLabel
import br.com.dormerix.zonaazul.model.ThemeColor

import app.compose.clickable.fromHex
import app.theme.AppTheme
import app.theme.AppColors
import app.ui3.TextAutoResize
import app.ui3.TextSizeRange

/**
 * Renders the card twice, once in night mode and once in day mode, so both ThemeColor branches can
 * be checked.
 */
@Composable
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
fun StackInsurerWidgetPreview() {
    // With aspectRatio 0.5 the card's height is half its width, and the "BORDERED" button style
    // shows the outlined call-to-action.
    val dashboard = Dashboard(
        id = "INSURER_PREQUOTE_WIDGET_FB",
        aspectRatio = 0.5f,
        style = "INSURER_PREQUOTE_WIDGET_LARGE",
        type = "EXTERNAL",
        redirect = "sample-app://insurance-quotation",
        borderWidth = 2,
        borderColor = ThemeColor(
            light = "#09B6F3",
            dark = "#09B6F3"
        ),
        widget = DashboardStackWidget(
            statusLabel = StatusLabel(
                title = "EXCLUSIVO",
                backgroundColor = ThemeColor(
                    light = "#0044F3",
                    dark = "#0044F3"
                ),
                titleColor = ThemeColor(light = "#FFFFFF", dark = "#FFFFFF")
            ),
            callToAction = CallToAction(
                title = "Cotar agora",
                titleColor = ThemeColor(light = "#FFFFFF", dark = "#FFFFFF"),
                buttonStyle = "BORDERED",
                buttonColor = ThemeColor(
                    light = "#09B6F3",
                    dark = "#09B6F3"
                )
            ),
            body = DashboardStackWidgetPromo(
                text = "Seguro para seu veículo a partir de R$ 1.772,22. Aproveite e faça sua cotação Aproveite e faça sua cotação Aproveite dddd!",
                textColor = ThemeColor(light = "#FFFFFF", dark = "#FFFFFF"),
            ),
            caption = DashboardStackWidgetPromo(
                text = "Proteja seu veículo",
                textColor = ThemeColor(light = "#FFFFFF", dark = "#FFFFFF"),
            ),
        ),
    )
    // The transparent background and empty top bar leave only the card visible; the scaffold's
    // padding values are applied to the wrapping box.
    Scaffold(
        topBar = {},
        backgroundColor = Color.Transparent
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth().padding(paddingValues),  contentAlignment = Alignment.TopStart) {

            // A plain Modifier is passed, so the card's own fillMaxWidth makes it span the box.
            StackPageInsurerWidgetItem (
                modifier = Modifier,
                dashboard = dashboard,
            )
        }
    }
}

/**
 * Draws one dashboard card. A null dashboard still gives a full-width box with the fallback ratio,
 * no border and a transparent background. A dashboard without a widget gets its border but no
 * background and no content.
 */
@Composable
fun StackPageInsurerWidgetItem(
    modifier: Modifier = Modifier,
    dashboard: Dashboard? = null,
    fallbackAspectRatio: Float = 0.5f
) {
    // Read once per composition and used for every ThemeColor pick below, so all colors switch
    // together when the theme changes.
    val isSystemInDarkTheme = isSystemInDarkTheme()

    // A missing or non-positive aspect ratio falls back to the parameter
    val aspectRatio = if ((dashboard?.aspectRatio?: 0f) > 0f) dashboard?.aspectRatio else fallbackAspectRatio
    // Compose's aspectRatio takes width over height, while the model value is height over width,
    // so it is inverted: 0.5 becomes 2, giving a box twice as wide as tall.
    val aspect = 1 / (aspectRatio ?: fallbackAspectRatio)

    // A missing borderColor, or a missing hex for the current theme, gives a transparent border;
    // the border width still takes up its space.
    val borderColor = dashboard?.borderColor?.let { themeColor ->
        val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light
        colorHex?.let { Color.fromHex(it) } ?: Color.Transparent
    } ?: Color.Transparent


    // The themed stateH background is used only when a widget exists; without one the card stays
    // transparent.
    val backgroundColor = dashboard?.widget?.let {
        AppTheme.colors.stateH
    } ?: Color.Transparent

    // The clip and the border use the same 20dp corner shape so the outline follows the clipped
    // edge. A borderWidth such as 2 becomes 2dp, and null becomes 0dp, which draws no border.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .aspectRatio(aspect)
            .border(
                border = BorderStroke(width = (dashboard?.borderWidth?: 0).toFloat().dp, color = borderColor),
                shape = RoundedCornerShape(20.dp)
            )
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // All inner content depends on the widget; the 20dp padding keeps the text clear of the
        // rounded corners and the border.
        dashboard?.widget?.let { stackWidget ->
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top row: body text on the left taking the free width, with the status label on
                // the right at its natural size.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // textColor is read with a plain let, so the lambda also runs when it is null;
                    // both a null ThemeColor and a null hex fall back to the theme's primary
                    // color.
                    stackWidget.body?.let { body ->
                        val bodyTextColor = body.textColor.let { themeColor ->
                            if (themeColor == null) AppTheme.colors.primary else {
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                colorHex?.let { Color.fromHex(it) } ?: AppTheme.colors.primary
                            }
                        }

                        // weight(1f) gives the text the row's leftover width after the label.
                        // TextAutoResize gets a 6 to 18 sp range, and the text is cut with an
                        // ellipsis if it still overflows.
                        body.text?.let { bodyText ->
                            TextAutoResize(
                                text = bodyText,
                                sizeRange = TextSizeRange(6.sp, 18.sp),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 10.dp),
                                color = bodyTextColor,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // Together with the text's 10dp end padding, this spacer leaves a 20dp
                            // gap before the label. It is emitted only when body text exists.
                            Spacer(modifier = Modifier.size(10.dp))
                        }
                    }

                    // The label appears only when it has a title.
                    stackWidget.statusLabel?.let { sLabel ->
                        sLabel.title?.let { sl ->
                            val textColor = sLabel.titleColor?.let { themeColor ->
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                // A missing titleColor gives black text, but a ThemeColor without
                                // a hex for the current theme gives transparent text.
                                colorHex?.let { Color.fromHex(it) } ?: Color.Transparent
                            } ?: Color.Black

                            val labelBackgroundColor = sLabel.backgroundColor?.let { themeColor ->
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                // A missing backgroundColor uses the app's default label
                                // background, while a missing hex for the current theme gives a
                                // transparent background.
                                colorHex?.let { Color.fromHex(it) } ?: Color.Transparent
                            } ?: AppColors.defaultLabelBackground

                            // The background is drawn before the padding, so the 10dp by 5dp
                            // padding sits inside the rounded 5dp chip.
                            Text(
                                modifier = Modifier
                                    .background(labelBackgroundColor, RoundedCornerShape(5.dp))
                                    .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
                                text = sl,
                                color = textColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }

                // Keeps at least 10dp between the top and bottom rows even when the card has no
                // spare height.
                Spacer(modifier = Modifier.size(10.dp))

                // The box height is fixed by the aspect ratio, so this weighted spacer takes the
                // leftover height and pushes the bottom row to the lower edge of the card.
                Spacer(modifier = Modifier.weight(1f))

                // Bottom row: the caption takes the free width and the button sits at the right,
                // both centred vertically.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Caption colors resolve like the body: a null ThemeColor or a null hex falls
                    // back to the theme's primary color.
                    stackWidget.caption?.let { body ->
                        val textColor = body.textColor.let { themeColor ->
                            if (themeColor == null) AppTheme.colors.primary else {
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                colorHex?.let { Color.fromHex(it) } ?: AppTheme.colors.primary
                            }
                        }

                        // Without caption text nothing is drawn, so the button moves to the left
                        // of the row.
                        body.text?.let { bodyText ->
                            Text(
                                modifier = Modifier.weight(1f),
                                text = bodyText,
                                color = textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Start,
                            )
                        }
                    }
                    // CallToAction
                    stackWidget.callToAction?.let { callToAction ->
                        callToAction.titleColor.let { themeColor ->
                            if (themeColor == null) AppTheme.colors.primary else {
                                // The title color follows the same null-to-primary fallback and is
                                // passed to the next let as titleCtaColor.
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                colorHex?.let { Color.fromHex(it) } ?: AppTheme.colors.primary
                            }
                        }.let { titleCtaColor ->

                            val buttonCtaColor = callToAction.buttonColor?.let { themeColor ->
                                val colorHex = if (isSystemInDarkTheme) themeColor.dark else themeColor.light

                                // A missing button color or hex gives transparent, which makes the
                                // button invisible in either style and leaves only its title.
                                colorHex?.let { Color.fromHex(it) } ?: Color.Transparent
                            } ?: Color.Transparent

                            // Only the exact string "BORDERED" selects the outline style; null or
                            // any other value draws a filled button.
                            val isBorderedCta = callToAction.buttonStyle == "BORDERED"

                            // A fixed 45dp height with a 100dp corner radius gives a pill shape.
                            // The border is always 2dp wide, transparent when filled, so both
                            // styles have the same size.
                            Box(
                                modifier = Modifier
                                    .height(45.dp)
                                    .background(
                                        if (isBorderedCta) Color.Transparent else buttonCtaColor,
                                        RoundedCornerShape(100.dp)
                                    )
                                    .border(
                                        BorderStroke(
                                            width = 2.dp,
                                            color = if (isBorderedCta) buttonCtaColor else Color.Transparent
                                        ),
                                        RoundedCornerShape(100.dp)
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                // A null title becomes an empty string, so the button shape is
                                // still drawn with only its 20dp side padding inside.
                                Text(
                                    modifier = Modifier.padding(horizontal = 20.dp),
                                    text = callToAction.title?: "",
                                    color = titleCtaColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
