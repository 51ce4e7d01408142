// Same JVM facade as BookingAvailabilityDetailKt.kt (Java calls BookingAvailabilityDetailKt.*).
@file:JvmName("BookingAvailabilityDetailKt")
@file:JvmMultifileClass

package booking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.TextMixedStyle

/**
 * Lazy list item with a fare's discount texts, one line each (LazyContentInvoker kind 7). A text
 * may mark its value with <highlight>, which is shown in bold.
 */
@Composable
fun discountsItem(discounts: ArrayList<*>, scope: LazyItemScope) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        for (discount in discounts) {
            TextMixedStyle(
                modifier = Modifier.padding(vertical = 4.dp),
                text = discount.toString(),
                fontSize = 14.sp,
                highlightFontSize = 14.sp,
                highlightFontWeight = FontWeight.Bold,
                fontColor = AppTheme.colors.textPrimary,
                highlightFontColor = AppTheme.colors.textPrimary,
            )
        }
    }
}
