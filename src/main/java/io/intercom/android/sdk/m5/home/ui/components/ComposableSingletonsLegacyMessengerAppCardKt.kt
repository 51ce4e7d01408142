package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.ui.theme.IntercomTheme

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$LegacyMessengerAppCardKt` {
  /**
   * Emits nothing. lambda_2 wraps it in IntercomTheme, so the themed result is also empty.
   */
  internal val lambda_1: @Composable () -> Unit = {}

  /**
   * Shows [lambda_1] inside the Intercom theme.
   */
  internal val lambda_2: @Composable () -> Unit = {
    IntercomTheme(content = lambda_1)
  }
}
