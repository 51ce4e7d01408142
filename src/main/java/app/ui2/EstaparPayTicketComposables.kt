/*
 * Composable entry point that draws the valet wrapper at full width with 15 dp of horizontal
 * padding.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EstaparPayTicketComposables {
    @Composable
    operator fun invoke() {
        EstaparPayValetWrapper(Modifier.fillMaxWidth().padding(horizontal = 15.dp))
    }
}
