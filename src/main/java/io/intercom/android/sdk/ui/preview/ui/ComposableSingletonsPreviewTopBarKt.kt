package io.intercom.android.sdk.ui.preview.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.ui.R

/**
 * Holds composable lambdas that capture nothing as shared instances, so they
 * are not reallocated on every recomposition.
 */
internal object `ComposableSingletons$PreviewTopBarKt` {
  /**
   * The close icon is announced as "Cancel" to accessibility services. Its 24 dp size matches the
   * delete and download icons.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.intercom_ic_close),
        contentDescription = "Cancel",
        modifier = Modifier.size(24.dp),
    )
  }

  /**
   * The delete icon is 24 dp, the same size as the close and download icons.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.intercom_ic_delete),
        contentDescription = "Delete",
        modifier = Modifier.size(24.dp),
    )
  }

  /**
   * The send icon is drawn at 18 dp, smaller than the 24 dp used by the other three icons.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.intercom_send),
        contentDescription = "Send",
        modifier = Modifier.size(18.dp),
    )
  }

  /**
   * The download icon is 24 dp. Its content description is a fixed English string, like the other
   * icons.
   */
  internal val lambda_4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.intercom_ic_download),
        contentDescription = "Download",
        modifier = Modifier.size(24.dp),
    )
  }

  /**
   * Top bar with the delete, download and send buttons shown and no-op click handlers.
   */
  internal val lambda_5: @Composable () -> Unit = {
    PreviewTopBar(
        isShowDeleteButton = true,
        isShowDownloadButton = true,
        isShowSendButton = true,
        onDeleteClickListener = {},
        onDownloadClickListener = {},
    )
  }

  /**
   * Shows [lambda_5] on a surface.
   */
  internal val lambda_6: @Composable () -> Unit = {
    Surface(content = lambda_5)
  }
}
