package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$ExternalLinkCardKt` {
  /**
   * Renders nothing when invoked, so any slot given this lambda stays empty.
   */
  internal val lambda_1: @Composable () -> Unit = {}
}
