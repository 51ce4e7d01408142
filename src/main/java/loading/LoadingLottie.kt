/*
 * Centers a 200 dp looping animation for the product type in a column that fills its space with 24
 * dp padding, with an optional caption under it.
 */
package loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animation.LottieSource
import app.theme.AppTheme
import lottie.DotLottieAnimation

/**
 * Full-screen wait state: the looping loading animation of the product [type] (the asset
 * loading/<type>.lottie, e.g. loading/insurer.lottie) above [message].
 */
@Composable
fun LoadingLottie(modifier: Modifier = Modifier, type: String, message: String?) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The type is lower-cased before it goes into the asset path, so "INSURER" and "insurer"
        // both load loading/insurer.lottie; no event listeners are passed, so a missing asset only
        // leaves the space empty.
        DotLottieAnimation(
            Modifier.size(200.dp),
            LottieSource("loading/${type.lowercase()}.lottie"),
            autoplay = true,
            loop = true
        )
        // A null message drops the caption and its 16 dp top gap, leaving the animation alone at
        // the center.
        message?.let {
            Text(
                it,
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textPrimary
            )
        }
    }
}
