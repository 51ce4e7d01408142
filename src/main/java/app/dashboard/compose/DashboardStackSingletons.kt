package app.dashboard.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.LoadingCircularCompose

/**
 * Holds a single shared lambda instance, so every caller passes the same object rather than
 * building a new spinner lambda on each recomposition.
 */
object DashboardStackSingletons {
  // Small loading spinner shown inside an AnimatedVisibility block of the dashboard stack.
  @JvmField
  val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingCircularCompose(
        modifier = Modifier.size(30.dp),
        strokeWidth = 3.dp, trackColor = null
    )
  }
}
