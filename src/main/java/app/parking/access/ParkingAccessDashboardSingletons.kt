/*
 * Holds the parking access dashboard screen's composable pieces as fixed lambdas on one object, in
 * the same shape as the checkout object: screen builds a Scaffold from toolBar and content. It
 * also holds two fixed-height spacers typed as LazyItemScope lambdas, which makes them usable as
 * item content in a lazy list.
 */
package app.parking.access

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui3.ToolBar
import br.com.jalravo.bhz.R

object ParkingAccessDashboardSingletons {
  /**
   * Receiver type LazyItemScope means this can only be invoked from inside a lazy list item,
   * giving 25.dp of empty space.
   */
  @JvmField
  val topSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(25.dp))
  }

  /**
   * Same form as topSpacer but 115.dp tall.
   */
  @JvmField
  val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(115.dp))
  }

  @JvmField
  val content: @Composable (PaddingValues) -> Unit = {
    ParkingAccessDashboard()
  }

  @JvmField
  val toolBar: @Composable () -> Unit = {
    ToolBar(
      title = stringResource(R.string.zul_parking_access),
      onBackClick = {},
      action = "HELP",
      onActionClick = {},
    )
  }

  /**
   * Scaffold receives the toolBar and content fields themselves, so it always gets the same lambda
   * instances.
   */
  @JvmField
  val screen: @Composable () -> Unit = {
    Scaffold(
      contentWindowInsets = WindowInsets.navigationBars,
      topBar = toolBar,
      backgroundColor = Color.Transparent,
      content = content,
    )
  }
}
