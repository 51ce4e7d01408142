/*
 * Provides one shared composable button label: bold 20sp white text with slightly tightened letter
 * spacing and 11dp vertical padding, drawn inside the button's RowScope, which it leaves unused.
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
 * The single lambda is built on first access to the object and reused afterwards, so changes to
 * its style affect every button that uses it.
 */
object ClubThankYouSingletons {
    // Label of the "back to start" button.
    @JvmField
    val backToHomeButtonContent: ComposableLambda = composableLambdaInstance(
        1807949208,
        false
    ) @Composable { _: RowScope ->
        Text(
            text = "Voltar para o início",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.1).sp,
            modifier = Modifier.padding(vertical = 11.dp)
        )
    }
}
