/*
 * Holds two standalone composable lambdas for the cancellation screen: one adds a fixed 100 dp
 * vertical gap as a lazy list item, the other draws hint-colored placeholder text for an empty
 * input.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The LazyItemScope receiver means this can only be passed where a lazy list expects an item's
 * content.
 */
val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.0.dp))
}

val placeholderLambda: @Composable () -> Unit = {
    Text(
        text = "Toque aqui para digitar...",
        modifier = Modifier,
        color = AppTheme.colors.textHint,
    )
}
