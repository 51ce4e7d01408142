/*
 * Defines seven reusable composable lambdas for a plan-selection screen. Five of them draw the
 * same toolbar titled "Selecione um plano" with a back callback and a "HELP" action. Another draws
 * a success alert card followed by a spacer. The last places one toolbar lambda and the alert
 * lambda into a Scaffold. Each lambda runs the same steps in order: a skip check, an optional
 * trace section, then reading its remembered callbacks before making its UI call.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold_27mzLpw
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui2.ComposeShapeHelpers
import app.ui3.AlertStatus
import app.ui3.CardStatusAlert
import app.ui3.ToolBar_OWbAXeM

/**
 * Toolbar lambda whose two callbacks come from BottomSheetInformationScope(9) and (10). The
 * integer key is reused as the trace key below.
 */
val selectPlanToolbar = composableLambdaInstance(
    600842119,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        // A trace section opens only while tracing is active. It must be closed by the matching
        // traceEventEnd after the toolbar call.
        if (isTraceInProgress()) {
            traceEventStart(
                600842119,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$600842119.<anonymous> (ParkingMonthlySelectPlanActivity.kt:704)"
            )
        }
        // rememberedValue reads the next remembered slot, so slot order is fixed. The back
        // callback must be read before the action callback, or the two would swap on the next
        // recomposition.
        var remembered = composer.rememberedValue()
        // Composer.Empty appears only on first composition. The instance is created and stored
        // once, so later recompositions pass the same callback object to the toolbar.
        if (remembered === Composer.Empty) {
            remembered = BottomSheetInformationScope(9)
            composer.updateRememberedValue(remembered)
        }
        // This cast throws ClassCastException if the stored value is not a no-argument function.
        val onBackPressed = remembered as () -> Unit
        // The second slot holds the callback passed right after the "HELP" label.
        var rememberedAction = composer.rememberedValue()
        if (rememberedAction === Composer.Empty) {
            rememberedAction = BottomSheetInformationScope(10)
            composer.updateRememberedValue(rememberedAction)
        }
        // The back callback goes in the fifth position and the help action right after the "HELP"
        // label. The trailing integers are passed through unchanged.
        ToolBar_OWbAXeM(
            "Selecione um plano", 0L, 0L, null, onBackPressed, null, "HELP", rememberedAction as () -> Unit, null,
            null, composer, 14180358, 814
        )
        // This closes the section opened above only when tracing is active, keeping start and end
        // balanced.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        // When skipping, the composer keeps the previous output of this group instead of
        // rebuilding the toolbar.
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Same toolbar with callbacks from BottomSheetInformationScope(7) and (8).
 */
val selectPlanToolbarInner = composableLambdaInstance(
    -1178262458,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1178262458,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$-1178262458.<anonymous> (ParkingMonthlySelectPlanActivity.kt:757)"
            )
        }
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = BottomSheetInformationScope(7)
            composer.updateRememberedValue(remembered)
        }
        val onBackPressed = remembered as () -> Unit
        var rememberedAction = composer.rememberedValue()
        if (rememberedAction === Composer.Empty) {
            rememberedAction = BottomSheetInformationScope(8)
            composer.updateRememberedValue(rememberedAction)
        }
        ToolBar_OWbAXeM(
            "Selecione um plano", 0L, 0L, null, onBackPressed, null, "HELP", rememberedAction as () -> Unit, null,
            null, composer, 14180358, 814
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Same toolbar with callbacks from (5) and (6). scaffoldScreen passes this lambda as its top bar
 * slot.
 */
val scaffoldTopBarSlot = composableLambdaInstance(
    1557169511,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                1557169511,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$1557169511.<anonymous> (ParkingMonthlySelectPlanActivity.kt:783)"
            )
        }
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = BottomSheetInformationScope(5)
            composer.updateRememberedValue(remembered)
        }
        val onBackPressed = remembered as () -> Unit
        var rememberedAction = composer.rememberedValue()
        if (rememberedAction === Composer.Empty) {
            rememberedAction = BottomSheetInformationScope(6)
            composer.updateRememberedValue(rememberedAction)
        }
        ToolBar_OWbAXeM(
            "Selecione um plano", 0L, 0L, null, onBackPressed, null, "HELP", rememberedAction as () -> Unit, null,
            null, composer, 14180358, 814
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Scaffold content lambda. It receives the Scaffold's PaddingValues as it, but never applies them
 * to the card or spacer.
 */
val scaffoldContentAlert = composableLambdaInstance(
    -478120946,
    false
) { it: PaddingValues, composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -478120946,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$-478120946.<anonymous> (ParkingMonthlySelectPlanActivity.kt:792)"
            )
        }
        // Shows a SUCCESS card saying the current month is already paid. It is the only content in
        // the Scaffold body.
        CardStatusAlert(
            null,
            "O mês atual já está pago",
            "Você só vai pagar o valor abaixo à partir do próximo mês.",
            AlertStatus.SUCCESS,
            false,
            composer,
            3504,
            17
        )
        // Adds the spacer below the card and reports whether tracing is active
        if (ComposeShapeHelpers.spacerTraceActive(24, Modifier, composer, 6)) {
            // This end pairs with the traceEventStart above. It depends on the helper returning
            // true exactly when tracing is active; otherwise a section would be left open or
            // closed twice.
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Builds the full screen: a Scaffold with scaffoldTopBarSlot as the top bar and
 * scaffoldContentAlert as the body.
 */
val scaffoldScreen = composableLambdaInstance(
    -1814795252,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1814795252,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$-1814795252.<anonymous> (ParkingMonthlySelectPlanActivity.kt:782)"
            )
        }
        // Transparent is one of the Scaffold's color arguments, so the underlying surface shows
        // through.
        val transparent = Color.Transparent
        // The two lambda singletons are passed by reference, so recomposing this Scaffold reuses
        // the same toolbar and content instances.
        Scaffold_27mzLpw(
            null, null, scaffoldTopBarSlot, null, null, null, 0, false, null, false, null, 0.0f,
            0L, 0L, 0L, transparent, 0L, scaffoldContentAlert, composer, 384, 12779520, 98299
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Same toolbar with callbacks from BottomSheetInformationScope(11) and (2). The action factory
 * argument here is lower than the back one, unlike the other variants.
 */
val selectPlanToolbarOuter = composableLambdaInstance(
    249477654,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                249477654,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$249477654.<anonymous> (ParkingMonthlySelectPlanActivity.kt:822)"
            )
        }
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = BottomSheetInformationScope(11)
            composer.updateRememberedValue(remembered)
        }
        val onBackPressed = remembered as () -> Unit
        var rememberedAction = composer.rememberedValue()
        if (rememberedAction === Composer.Empty) {
            rememberedAction = BottomSheetInformationScope(2)
            composer.updateRememberedValue(rememberedAction)
        }
        ToolBar_OWbAXeM(
            "Selecione um plano", 0L, 0L, null, onBackPressed, null, "HELP", rememberedAction as () -> Unit, null,
            null, composer, 14180358, 814
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    Unit
}

/**
 * Same toolbar with callbacks from (3) and (4). Its only difference from the other toolbar lambdas
 * is these two arguments and its key.
 */
val selectPlanToolbarFooter = composableLambdaInstance(
    -410728674,
    false
) { composer: Composer, changed: Int ->
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -410728674,
                changed,
                -1,
                "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlySelectPlanActivityKt.lambda\$-410728674.<anonymous> (ParkingMonthlySelectPlanActivity.kt:853)"
            )
        }
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = BottomSheetInformationScope(3)
            composer.updateRememberedValue(remembered)
        }
        val onBackPressed = remembered as () -> Unit
        var rememberedAction = composer.rememberedValue()
        if (rememberedAction === Composer.Empty) {
            rememberedAction = BottomSheetInformationScope(4)
            composer.updateRememberedValue(rememberedAction)
        }
        // The call matches the other four toolbar calls except for the callback instances
        // remembered above.
        ToolBar_OWbAXeM(
            "Selecione um plano", 0L, 0L, null, onBackPressed, null, "HELP", rememberedAction as () -> Unit, null,
            null, composer, 14180358, 814
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        // When skipping, the previously composed toolbar is left in place.
        composer.skipToGroupEnd()
    }
    Unit
}
