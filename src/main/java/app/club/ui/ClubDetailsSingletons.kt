/*
 * Provides one shared composable label for a button: bold 18sp white text with 8dp vertical
 * padding, drawn inside the button's RowScope, which it leaves unused.
 */
package app.club.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The lambda is built once when the object is first used, so every button given it draws the same
 * label. The text matches the dashboard's subscribe label, but the colour here is white, not that
 * label's fixed ARGB colour.
 */
object ClubDetailsSingletons {
    // Label of the subscribe button.
    @JvmField
    val subscribeButtonContent: ComposableLambda = composableLambdaInstance(
        971414643,
        false
    ) @Composable { _: RowScope ->
        Text(
            text = "Quero assinar",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
