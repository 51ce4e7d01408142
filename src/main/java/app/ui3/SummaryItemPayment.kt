package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Tone of a summary line's amount, as the server names it in an item's style ([value]): POSITIVE
 * amounts are shown in green, NEGATIVE in red, NEUTRAL in the title colour.
 */
enum class SummaryStyle(val value: String) {
    POSITIVE("POSITIVE"),
    NEGATIVE("NEGATIVE"),
    NEUTRAL("NEUTRAL"),
}

/**
 * One line of a payment summary: [title] on the left and the formatted [value] on the right, the
 * value coloured by [style]. With [onClick] the whole line is tappable.
 */
@Composable
fun SummaryItemPayment(
    title: String,
    value: String,
    onClick: (() -> Unit)?,
    style: SummaryStyle,
    titleColor: Color,
    titleSize: TextUnit = 14.sp,
    valueSize: TextUnit = 16.sp,
) {
    val valueColor = when (style) {
        SummaryStyle.POSITIVE -> AppColors.color166534
        SummaryStyle.NEGATIVE -> AppColors.red
        SummaryStyle.NEUTRAL -> titleColor
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = titleColor,
            fontSize = titleSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = value,
            color = valueColor,
            fontSize = valueSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
        )
    }
}
