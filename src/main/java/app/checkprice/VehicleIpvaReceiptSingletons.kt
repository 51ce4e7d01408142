/*
 * Holds one cached composable lambda for a lazy-list item on the IPVA receipt screen, and its only
 * drawing work is the ComposeShapeHelpers.spacerTraceActive call with the value 125.
 * composableLambdaInstance builds it once under a fixed key, so the same object is reused across
 * recompositions.
 */
package app.checkprice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.ui2.ComposeShapeHelpers

object VehicleIpvaReceiptSingletons {

    val `vehicleIpvaReceiptItem$lambda$1`: ComposableLambda = composableLambdaInstance(
        -1632237304,
        false,
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1632237304,
                    changed,
                    -1,
                    "br.com.dormerix.zonaazul.activity.debits.ComposableSingletons\$VehicleIpvaReceiptActivityKt.lambda\$-1632237304.<anonymous> (VehicleIpvaReceiptActivity.kt:196)",
                )
            }
            // The helper's Boolean result decides whether traceEventEnd runs here.
            if (ComposeShapeHelpers.spacerTraceActive(125, Modifier, composer, 6)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
}
