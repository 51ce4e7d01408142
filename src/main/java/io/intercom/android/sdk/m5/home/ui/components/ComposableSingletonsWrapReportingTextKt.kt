package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.intercom.android.sdk.ui.theme.IntercomTheme

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$WrapReportingTextKt` {
  /**
   * Sample call with fixed text in yellow, using the theme's type01 style.
   */
  internal val lambda_1: @Composable () -> Unit = {
    WrapReportingText(
        text = "Hello there",
        color = Color.Yellow,
        style = IntercomTheme.typography.type01,
    )
  }
}
