package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$NewConversationCardKt` {
  /**
   * Renders nothing when invoked. lambda_2 to lambda_4 are likewise empty.
   */
  internal val lambda_1: @Composable () -> Unit = {}

  internal val lambda_2: @Composable () -> Unit = {}

  internal val lambda_3: @Composable () -> Unit = {}

  internal val lambda_4: @Composable () -> Unit = {}
}
