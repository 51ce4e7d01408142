/*
 * Holds three composable lambdas for the monthly payment history screen. Two are lazy-list item
 * contents that each emit a 10 dp wide spacer, and the third shows a confirmation bottom sheet.
 * The spacer lambdas receive the LazyItemScope they run in but do not use it. Every lambda reaches
 * its body through a public invoke method. The body checks the change flags, opens and closes a
 * trace section under the lambda's key, and skips its group when the flags allow.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Shared composable lambdas of the monthly payment history screen. */
object PaymentHistorySingletons {
    /**
     * Both spacers emit the same 10 dp gap. They are separate instances with their own keys, so
     * each keeps its own group and trace key.
     */
    val startSpacer: ComposableLambda = composableLambdaInstance(-1908398048, false,
        { scope: LazyItemScope, composer: Composer, changed: Int -> invokeStartSpacer(scope, composer, changed) })
    val endSpacer: ComposableLambda = composableLambdaInstance(-1152782327, false,
        { scope: LazyItemScope, composer: Composer, changed: Int -> invokeEndSpacer(scope, composer, changed) })
    val confirmationSheet: ComposableLambda = composableLambdaInstance(-239306882, false,
        { composer: Composer, changed: Int -> invokeConfirmationSheet(composer, changed) })

    fun invokeStartSpacer(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        return startSpacerBody(scope, composer, changed)
    }

    fun invokeEndSpacer(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        return endSpacerBody(scope, composer, changed)
    }

    fun invokeConfirmationSheet(composer: Composer, changed: Int): Unit {
        return confirmationSheetBody(composer, changed)
    }

    private fun endSpacerBody(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // The mask 17 keeps the force bit and bit 4. So changed = 16 may skip, while changed = 17
        // always runs the body.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1152782327, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyPaymentHistoryActivityKt.lambda\$-1152782327.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:249)")
            }
            // Only the width is set, so the spacer adds horizontal room between neighbouring
            // items.
            Spacer(Modifier.width(Dp(10f)))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun startSpacerBody(scope: LazyItemScope, composer: Composer, changed: Int): Unit {
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1908398048, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyPaymentHistoryActivityKt.lambda\$-1908398048.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:233)")
            }
            // Same 10 dp gap as the end spacer, under its own trace key.
            Spacer(Modifier.width(Dp(10f)))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun confirmationSheetBody(composer: Composer, changed: Int): Unit {
        // No parameters, so the mask 3 applies: changed = 2 may skip, while 3 forces the sheet to
        // be emitted again.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-239306882, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyPaymentHistoryActivityKt.lambda\$-239306882.<anonymous> (ParkingMonthlyPaymentHistoryActivity.kt:499)")
            }
            // The sheet warns, with Portuguese literals rather than string resources, that
            // downloading the invoice redirects to another site, and asks the user to agree. The
            // defaults mask 12 marks the third and fourth parameters as defaulted, so the two
            // nulls are not used as values.
            ConfirmationBottomSheet("Voc\u00ea est\u00e1 saindo de nossa plataforma",
                "Para baixar a nota fiscal, vamos te redirecionar a outro site. Concorda em continuar?", null, null,
                composer, 54, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
