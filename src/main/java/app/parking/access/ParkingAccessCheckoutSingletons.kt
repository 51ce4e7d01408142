/*
 * Holds the parking access checkout screen's composable pieces as fixed lambdas on one object, so
 * every composition reuses the same instances. screen composes them into a Scaffold: toolBar as
 * top bar, content as body.
 */
package app.parking.access

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ui3.ToolBar
import br.com.jalravo.bhz.R

object ParkingAccessCheckoutSingletons {
  @JvmField
  val content: @Composable (PaddingValues) -> Unit = {
    ParkingAccessCheckout()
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
