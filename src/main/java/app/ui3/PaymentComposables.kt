@file:JvmName("PaymentComposables")

package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The spinner of the payment and statement screens: an indeterminate ring in brand blue. Callers
 * size it with the modifier and give the stroke; size, when given, sets the ring's diameter.
 * Without a track colour the ring runs on a transparent track.
 */
@Composable
@JvmName("LoadingCircularCompose_YUVhjnc")
fun LoadingCircularCompose(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 4.dp,
    size: Dp = Dp.Unspecified,
    color: Color = AppColors.brand,
    trackColor: Color? = null,
) {
    CircularProgressIndicator(
        modifier = if (size != Dp.Unspecified) modifier.size(size) else modifier,
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = trackColor ?: Color.Transparent,
    )
}
