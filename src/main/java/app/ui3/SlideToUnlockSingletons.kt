package app.ui3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Track content that intentionally draws nothing.
@Composable
fun BoxScope.renderEmptyBoxAlt() {
}

// Track content that intentionally draws nothing.
@Composable
fun BoxScope.renderEmptyBox() {
}
