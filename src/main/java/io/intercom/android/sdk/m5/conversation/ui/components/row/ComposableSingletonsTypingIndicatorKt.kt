package io.intercom.android.sdk.m5.conversation.ui.components.row

import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$TypingIndicatorKt` {
  /**
   * Renders nothing when invoked. lambda_2 to lambda_4 behave the same way.
   */
  internal val lambda_1: @Composable () -> Unit = {}

  internal val lambda_2: @Composable () -> Unit = {}

  internal val lambda_3: @Composable () -> Unit = {}

  internal val lambda_4: @Composable () -> Unit = {}
}
