/*
 * Two building blocks of the billing screens: a tappable tile for one billing day and a
 * title/value line of the bill. Neither keeps state; the caller decides which tile is selected and
 * reacts to onClick. Colours come from AppTheme, and the brand colour from AppColors marks the
 * selected tile.
 */
package parking.monthly.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText

/**
 * One suggested billing day of the monthly plan ("Dia 5"); the selected one is filled with the
 * brand colour.
 */
@Composable
fun BillingDayItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // The same shape is given to the background and the border so the fill and the outline round
    // the same corners.
    val shape = RoundedCornerShape(12.dp)
    // Selection switches both the fill and the outline: a selected tile gets a brand fill and a
    // brand border, any other tile gets a surface fill with a divider border. Since clickable
    // comes before padding, taps on the padded area count too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) AppColors.brand else AppTheme.colors.surface, shape)
            .border(1.dp, if (selected) AppColors.brand else AppTheme.colors.divider, shape)
            .clickable { onClick() }
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only the weight follows selection; the colour stays textTitle in both states.
        Text(
            text = title,
            color = AppTheme.colors.textTitle,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One line of the bill: its title on the left and its formatted value on the right. The value may
 * carry highlight tags, drawn in valueHighlight's style; the TOTAL line (or isBold) is bold.
 */
@Composable
fun BillingInfoItem(
    modifier: Modifier = Modifier,
    title: String?,
    value: String?,
    isBold: Boolean = false,
    valueType: String = "DEFAULT",
    valueHighlight: String = "HIGHLIGHT",
) {
    // For example, valueType "TOTAL" with isBold false gives a bold 16sp line, while "DEFAULT"
    // stays at 14sp unless isBold is set.
    val bold = isBold || valueType == "TOTAL"
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width the value leaves free, so a long title wraps
        // instead of pushing the value out; a null title shows as empty.
        Text(
            text = title ?: "",
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textTitle,
            fontSize = if (bold) 16.sp else 14.sp,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        )
        // Only the size follows bold here; how highlight tags in the value are drawn is left to
        // HtmlText, with valueHighlight as the style.
        HtmlText(
            text = value ?: "",
            textAlign = TextAlign.End,
            fontSize = if (bold) 16.sp else 14.sp,
            color = AppTheme.colors.textTitle,
            highlightStyle = valueHighlight,
        )
    }
}
