/*
 * Provides one shared lazy-list item lambda that draws a blank 115 dp tall spacer, created once
 * and reused wherever the item is added.
 */
package app.insurer.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object InsurerQuoteHybridSingletons {
  val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(115.dp))
  }
}
