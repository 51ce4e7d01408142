/*
 * Builds the composable for one row of a lazy list of vehicle tax entries. It looks up the entry's
 * style, then draws a summary payment line with the description and formatted amount, followed by
 * a 16 dp spacer.
 */
package app.activity.action

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.VehicleTaxes

import br.com.dormerix.zonaazul.utils.PriceFormatter as CurrencyFormat
import app.theme.AppTheme
import app.ui3.SummaryItemPayment
import app.ui3.SummaryStyle

fun vehicleTaxItemContent(taxes: List<VehicleTaxes>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val paymentDetail: VehicleTaxes = taxes[index]
    val paymentItemStyle = SummaryStyle.entries.find { it.value == paymentDetail.style } ?: SummaryStyle.NEUTRAL
    // NEGATIVE items are drawn with the POSITIVE style
    val displayStyle =
        if (paymentItemStyle == SummaryStyle.NEGATIVE || paymentItemStyle == SummaryStyle.POSITIVE) SummaryStyle.POSITIVE else paymentItemStyle
    SummaryItemPayment(
        paymentDetail.description ?: "",
        CurrencyFormat.format(paymentDetail.amount, paymentItemStyle.value == SummaryStyle.NEGATIVE.value),
        null,
        displayStyle,
        AppTheme.colors.textColor,
        14.sp,
        16.sp,
    )
    Spacer(
        Modifier.height(16.dp),
    )
}
