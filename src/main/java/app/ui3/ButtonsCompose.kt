/*
 * Draws two kinds of Material buttons in Compose. The first is a full-width form button whose
 * height, shape, width, elevation and label all follow the SharedUiState.isProcessing flag. The
 * second is a pill-shaped button whose fill, border and content colours come from a style string,
 * and whose height and largest text size come from a size string. Both buttons fall back to
 * SharedUiState.nextButtonLabel when no label is given. The preview draws ComposeButtonContent
 * inside AppTheme.
 */
package app.ui3

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R

/**
 * The two Preview annotations render the same content twice, once with night mode off and once
 * with it on, so both theme palettes can be checked.
 */
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ButtonsComposePreview() {
    AppTheme {
        ComposeButtonContent.preview()
    }
}

/**
 * The outer box is 65dp tall while processing and 105dp otherwise, but the inner button stays 65dp
 * tall, so outside processing the centred button has 40dp of spare vertical room.
 */
@Composable
fun FormButton(
    modifier: Modifier = Modifier,
    label: String?,
    colorRes: Int,
    labelColor: Color = AppTheme.colors.textPrimary,
    showOverlay: Boolean = true,
    flat: Boolean = false,
    click: () -> Unit
) {
    // Height, elevation, shape, width and label text all read this one flag, so they switch
    // together whenever it changes.
    val processing = SharedUiState.isProcessing
    val h = if(processing.value) 65.dp else 105.dp
    val b = modifier
        .fillMaxWidth()
        .height(h)

    Box ( b, contentAlignment = Alignment.Center ) {

        if (showOverlay) {
            // The overlay reuses the caller's modifier, so anything set on it applies both to the
            // outer box and to this half-transparent brand-coloured layer behind the button.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .clip(RectangleShape)
                    .background(color = AppColors.brand.copy(alpha = 0.5f))
            )
        }

        // While processing, the elevation is null, and a Material Button then draws no shadow;
        // otherwise it rests at 8dp.
        val e0: ButtonElevation?   = if(!processing.value)
            ButtonDefaults.elevation(
                defaultElevation = 8.dp,
                disabledElevation = 2.dp
            )
        else null

        var e  = e0
        // The flat option overrides both cases, replacing even the null processing elevation with
        // an explicit zero.
        if(flat) {
            e = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                disabledElevation = 0.dp
            )
        }

        // Processing gives square corners; otherwise the corners are rounded at 30dp.
        val s : Shape = if(processing.value) RectangleShape
        else RoundedCornerShape(30.dp)

        val factor = if(processing.value) 1f else 0.9f
        // This local modifier shadows the parameter, so the caller's modifier does not reach the
        // Button. The width is 100% while processing and 90% otherwise; for example, a 360dp-wide
        // box gives a 324dp button.
        val modifier: Modifier = Modifier
            .fillMaxWidth(factor)
            .height(65.dp)

        // The disabled fill lays 20% disabledBase over the theme background, which yields an
        // opaque colour instead of a see-through one.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(colorRes),
            contentColor = Color.White,
            disabledBackgroundColor = AppColors.disabledBase
                .copy(alpha = 0.2f)
                .compositeOver(MaterialTheme.colors.background),
        )

        Button(
            onClick = click,
            modifier = modifier,
            elevation = e,
            shape = s,
            colors = colors,
            content = {  formButtonLabel(label, labelColor) })
    }
}

@Composable
private fun RowScope.formButtonLabel(label0: String?, labelColor: Color) {
    // While processing, the confirm string replaces any given label. Otherwise the given label is
    // used, and a null label falls back to the shared next-button label.
    val label = if(SharedUiState.isProcessing.value) stringResource(R.string.global_confirm)
    else label0 ?: SharedUiState.nextButtonLabel.value

    Text(
        text = label,
        color = labelColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.ExtraBold
    )
}

/**
 * Style and size strings that no branch matches fall through to the defaults: brand fill,
 * transparent border, white content, 36dp height and 12sp text.
 */
@Composable
fun RoundButton(
    modifier: Modifier,
    enabled: Boolean = true,
    text: String?,
    secondaryText: String? = null,
    iconRes: Int? = null,
    icon: ImageVector? = null,
    style: String,
    size: String,
    weight: FontWeight = FontWeight.Bold,
    shadow: Dp = 8.dp,
    strokeColor: Color? = null,
    fillColor: Color? = null,
    /** Horizontal inner padding of the button; null keeps Material's default. */
    horizontalPadding: Dp? = null,
    click: () -> Unit
) {
    // theme refers to the AppTheme object itself, so each theme.colors read below goes through it.
    val theme = AppTheme

    // Unknown styles fall back to the brand fill
    val background = when(style) {
        "STROKE",
        "BLACK_STROKE",
        "BRAND_STROKE",
        "PRIMARY_STROKE",
        "TEXT",
        "WHITE_STROKE",
        "RED_STROKE",
        "STATUS_WARNING_STROKE",
        "BRAND_SECONDARY_STROKE",
        "STATUS_APPROVED_STROKE",
        "STATUS_ERROR_STROKE"-> fillColor ?: Color.Transparent

        "BLACK" -> Color.Black
        "BRAND" -> AppColors.brand
        "WHITE" -> Color.White
        "BRAND_SECONDARY" -> AppColors.brandSecondary
        "PRIMARY" -> theme.colors.primary

        "STATUS_ERROR" -> theme.colors.statusError
        "STATUS_APPROVED" -> theme.colors.statusApproved
        "SECONDARY" -> theme.colors.secondary
        "STATUS_WARNING" -> theme.colors.statusWarning
        "LIGHT_SECONDARY" -> AppColors.lightSecondary
        else -> AppColors.brand
    }

    // Only the stroke styles get a visible border. STROKE uses strokeColor, or black when that is
    // null, and TEXT and all the filled styles get a transparent one.
    val border = when (style) {
        "STROKE" -> strokeColor ?: Color.Black
        "BLACK_STROKE" -> Color.Black
        "BRAND_STROKE" -> AppColors.brand
        "PRIMARY_STROKE" -> theme.colors.textPrimary.copy(alpha = 0.2f)
        "WHITE_STROKE" -> Color.White
        "RED_STROKE" -> AppColors.red
        "STATUS_WARNING_STROKE" -> theme.colors.statusWarning
        "BRAND_SECONDARY_STROKE" -> AppColors.brandSecondary
        "STATUS_APPROVED_STROKE" -> theme.colors.statusApproved
        "STATUS_ERROR_STROKE" -> theme.colors.statusError
        else -> Color.Transparent

    }

    // Styles that no branch names, such as BRAND or BLACK, get white content. BLACK_STROKE and the
    // lighter filled styles get black.
    val contentColor = when(style) {
        "STROKE",
        "BRAND_STROKE",
        "PRIMARY_STROKE",
        "TEXT",
        "RED_STROKE",
        "STATUS_WARNING_STROKE",
        "BRAND_SECONDARY_STROKE",
        "PRIMARY",
        "STATUS_APPROVED_STROKE",
        "SECONDARY",
        "STATUS_ERROR_STROKE" -> theme.colors.buttonContent

        "BLACK_STROKE" -> Color.Black
        "WHITE" -> AppColors.onWhite
        "BRAND_SECONDARY",
        "STATUS_ERROR",
        "LIGHT_SECONDARY",
        "STATUS_APPROVED",
        "STATUS_WARNING" -> Color.Black
        else -> Color.White
    }

    // For example, LARGE gives a 55dp-tall button with text up to 18sp.
    val height = when(size) {
        "MEDIUM" -> 45.dp
        "LARGE" -> 55.dp
        "EXTRA_LARGE" -> 70.dp
        else -> 36.dp
    }

    // This sets the upper end of the text size range. For the default size, min and max are both
    // 12sp.
    val sizeLimit = when(size) {
        "MEDIUM" -> 14.sp
        "LARGE" -> 18.sp
        "EXTRA_LARGE" -> 20.sp
        else -> 12.sp
    }

    val parentModifier = modifier
        .height(height)

    // The 100dp radius is more than half of even the tallest 70dp height, so the ends are drawn as
    // full semicircles.
    val parentShape = RoundedCornerShape(100.dp)
    // The 2dp border is applied for every style, transparent where there is no stroke, so stroked
    // and filled buttons share the same inner layout.
    val parentBorder = BorderStroke(2.dp, border)

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = background,
        contentColor = contentColor,
        disabledBackgroundColor = theme.colors.disabledBackground.value,
        disabledContentColor = theme.colors.disabledContent.value
    )

    // Every elevation level is derived from shadow. With the default 8dp, the button rests at 2dp,
    // rises to 4dp on hover or focus, reaches 8dp when pressed and drops to 0dp when disabled.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = shadow/4,
        pressedElevation = shadow,
        disabledElevation = 0.dp,
        hoveredElevation = shadow/2,
        focusedElevation = shadow/2
    )

    Button(
        onClick = click,
        modifier = parentModifier,
        enabled = enabled,
        shape = parentShape,
        colors = colors,
        border = parentBorder,
        elevation = elevation,
        contentPadding = if (horizontalPadding != null) {
            // Only the horizontal padding is replaced. The vertical padding reuses Material's
            // default top value, which keeps the label centred as before.
            PaddingValues(horizontal = horizontalPadding, vertical = ButtonDefaults.ContentPadding.calculateTopPadding())
        } else {
            ButtonDefaults.ContentPadding
        },
    ) {
        // The row adds 5dp on each side inside the button's own content padding.
        Row(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null text shows the shared next-button label, the same fallback FormButton uses.
            val label = text ?: SharedUiState.nextButtonLabel.value
            TextAutoResize(
                text = label,
                sizeRange = TextSizeRange(
                    min = 12.sp,
                    max = sizeLimit,
                ),
                fontWeight = weight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            if(secondaryText != null) {
                // The weighted spacer takes up all leftover width, pushing the secondary text to
                // the row's far end.
                Spacer(Modifier.weight(1f))
                TextAutoResize(
                    text = secondaryText,
                    sizeRange = TextSizeRange(
                        min = 12.sp,
                        max = sizeLimit,
                    ),
                    fontWeight = weight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
            // The SrcIn tint replaces the drawable's colours with contentColor but keeps its
            // alpha, so the icon matches the text colour for each style.
            iconRes?.let {
                Spacer(Modifier.width(15.dp))
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .wrapContentHeight()
                        .wrapContentSize(),
                    colorFilter = ColorFilter.tint(contentColor, blendMode = BlendMode.SrcIn),
                    contentScale = ContentScale.Fit
                )
            }

            // iconRes and icon are checked independently, so passing both shows two icons, the
            // resource one first.
            icon?.let {
                Spacer(Modifier.width(15.dp))
                Image(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .wrapContentHeight()
                        .wrapContentSize(),
                    colorFilter = ColorFilter.tint(contentColor, blendMode = BlendMode.SrcIn),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
