@file:JvmName("CancellationScreens")

package parking.monthly.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

/**
 * One row of the cancellation reasons list: the reason's text, full width; a tap hands the reason
 * to onClick. The divider below it is drawn by the list (CancellationReasonItemContent).
 */
@Composable
fun CancellationReasonItem(reason: CancellationReason, onClick: (CancellationReason) -> Unit = {}) {
    Text(
        text = reason.text ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(reason) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        color = AppTheme.colors.textTitle,
        fontSize = 16.sp,
    )
}
