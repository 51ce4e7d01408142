/*
 * Holds reusable composable lambdas as top-level values: a spacer for lazy lists, the
 * auto-resizing label for a continue button's row, and a bottom sheet warning about a pending
 * payment. Because they are vals, each lambda is created once and can be passed to any slot that
 * expects its receiver type.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui3.TextAutoResize
import app.ui3.TextSizeRange

// Vertical gap used as a list item
val itemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}

// Label of the "continue" button, shrinking between 12sp and 18sp to fit one line
val continueButtonContent: @Composable RowScope.() -> Unit = {
    val modifier = Modifier.padding(
        start = 20.dp,
        end = 20.dp
    )
    val superFontSize = TextSizeRange(12.sp, 18.sp)
    val style: TextStyle = MaterialTheme.typography.body1
    TextAutoResize(
        "Continuar",
        superFontSize,
        modifier,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}

/**
 * Fixed warning texts go to HasPendingIssuesBottomSheet and no other arguments are passed, so
 * every use shows the same title and message.
 */
val pendingPaymentSheet: @Composable () -> Unit = {
    HasPendingIssuesBottomSheet(
        title = "Atenção: pagamento pendente",
        text = "Você tem um pagamento em aberto. Regularize-o para poder contratar um novo plano."
    )
}
