/*
 * Holds sample content for the button previews: one preview composable stacks four RoundButton
 * calls in a full-width column on the theme background. Each call gets a different style and size
 * string; one also gets a second text and one gets enabled set to false.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Sample content of the button previews: the round button in its main styles and sizes.
 */
object ComposeButtonContent {

    @Composable
    fun preview() {
        // The samples are 10 dp apart. The 20 dp padding comes after the background, so the
        // background also covers the padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            RoundButton(Modifier.fillMaxWidth(), text = "Brand", style = "BRAND", size = "LARGE") {}
            RoundButton(Modifier.fillMaxWidth(), text = "Primary stroke", secondaryText = "R$ 10,00", style = "PRIMARY_STROKE", size = "MEDIUM") {}
            RoundButton(Modifier.fillMaxWidth(), text = "Approved", style = "STATUS_APPROVED", size = "EXTRA_LARGE") {}
            // This is the only sample built with enabled = false. Its style and size strings are
            // passed as written.
            RoundButton(Modifier.fillMaxWidth(), enabled = false, text = "Disabled", style = "BRAND", size = "SMALL") {}
        }
    }
}
