/*
 * Holds one cached composable for a lazy-list item on the new IPVA screen that shows a fixed
 * "documents sent" status alert. The alert's message says review takes one business day before
 * payment is forwarded. composableLambdaInstance creates the lambda once under a fixed key for
 * reuse, and its body runs only when shouldExecute allows; otherwise skipToGroupEnd skips the
 * group.
 */
package app.checkprice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.debits.ui.DocumentStatusAlert
import app.ui2.ComposeShapeHelpers

object VehicleNewIpvaSingletons {

    val `documentsSentItem$lambda$1`: ComposableLambda = composableLambdaInstance(
        -1485388107,
        false,
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1485388107,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.debits.ComposableSingletons\$VehicleNewIpvaActivityKt.lambda\$-1485388107.<anonymous> (VehicleNewIpvaActivity.kt:392)",
                )
            }
            // Modifier and the 20f value feed the padding. spacerDp receives the value as both its
            // first and last argument.
            val companion = Modifier
            val f = 20f
            // The horizontal inset comes from the ComposeShapeHelpers.spacerDp result, not a dp
            // literal, so changing 20f changes both sides of the alert.
            DocumentStatusAlert(
                modifier = companion
                    .padding(
                        horizontal = ComposeShapeHelpers.spacerDp(f, companion, composer, 6, f),
                    ),
                title = "Documentos enviados",
                message = "A análise leva 1 dia " +
                    "útil. Após aprovação, encaminharemos para quitação no órgão responsável.", composer, 438, 0)
            // The trace started above is closed whenever tracing is still in progress.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
}
