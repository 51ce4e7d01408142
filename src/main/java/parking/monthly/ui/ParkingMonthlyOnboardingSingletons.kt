/*
 * Holds three composable lambdas for the monthly parking onboarding screen. `screen` builds a
 * Scaffold with a transparent background, and its topBar and content slots are the other two
 * lambdas of this object. Each lambda forwards through a public invoke method to a private body.
 * That body checks the change flags, records a trace section under the same key its lambda was
 * created with, and skips its group when the composer allows. The top bar remembers two click
 * actions in a fixed slot order and hands them to ToolBar with a localized title.
 */
package parking.monthly.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.actions.ClickAction
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

/** Shared composable lambdas of the monthly parking onboarding screen. */
object ParkingMonthlyOnboardingSingletons {
    /**
     * Created once with the object, so every composition reuses the same lambda instances. The
     * integer is the key the body also passes to traceEventStart, and false leaves the lambda
     * untracked.
     */
    val topBar: ComposableLambda = composableLambdaInstance(-227887021, false,
        { composer: Composer, changed: Int -> invokeTopBar(composer, changed) })
    val content: ComposableLambda = composableLambdaInstance(1953976268, false,
        { paddingValues: PaddingValues, composer: Composer, changed: Int -> invokeContent(paddingValues, composer, changed) })
    val screen: ComposableLambda = composableLambdaInstance(-1535508978, false,
        { composer: Composer, changed: Int -> invokeScreen(composer, changed) })

    fun invokeContent(paddingValues: PaddingValues, composer: Composer, changed: Int): Unit {
        return contentBody(paddingValues, composer, changed)
    }

    fun invokeScreen(composer: Composer, changed: Int): Unit {
        return screenBody(composer, changed)
    }

    fun invokeTopBar(composer: Composer, changed: Int): Unit {
        return topBarBody(composer, changed)
    }

    // The scaffold content is empty; only the trace section is recorded.
    private fun contentBody(paddingValues: PaddingValues, composer: Composer, changed: Int): Unit {
        // The mask 17 keeps the force bit and bit 4. With changed = 16 the masked value is 16 and
        // the composer may skip; with changed = 17 it is 17, so the body runs.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1953976268, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyOnboardingActivityKt.lambda\$1953976268.<anonymous> (ParkingMonthlyOnboardingActivity.kt:279)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun screenBody(composer: Composer, changed: Int): Unit {
        // For a lambda without parameters the mask 3 keeps the force bit and the bit above it.
        // With changed = 2 the composer may skip, while changed = 3 forces the body to run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1535508978, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyOnboardingActivityKt.lambda\$-1535508978.<anonymous> (ParkingMonthlyOnboardingActivity.kt:273)")
            }
            val transparent = Color.Transparent
            // The unchecked casts rely on ComposableLambda implementing the function shapes
            // Scaffold expects for its slots. Color.Transparent lets whatever is drawn behind the
            // Scaffold show through.
            Scaffold(
                topBar = topBar as (@Composable () -> Unit),
                backgroundColor = transparent,
                content = content as (@Composable (PaddingValues) -> Unit)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun topBarBody(composer: Composer, changed: Int): Unit {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-227887021, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyOnboardingActivityKt.lambda\$-227887021.<anonymous> (ParkingMonthlyOnboardingActivity.kt:274)")
            }
            val title = stringResource(R.string.zul_parking_monthly_title)
            // Remembered values are read in slot order: this first slot always holds the
            // navigation action and the next one the help action. Swapping these blocks would hand
            // each button the other's stored action on recomposition.
            var navigationAction = composer.rememberedValue()
            if (navigationAction === Composer.Empty) {
                // Built only when the slot is empty, which is on first composition. The cast below
                // needs ClickAction to be a () -> Unit, or it throws ClassCastException.
                navigationAction = ClickAction(28)
                composer.updateRememberedValue(navigationAction)
            }
            val onNavigationClick = navigationAction as Function0<Unit>
            var helpAction = composer.rememberedValue()
            if (helpAction === Composer.Empty) {
                helpAction = ClickAction(29)
                composer.updateRememberedValue(helpAction)
            }
            // The title comes from stringResource, so it follows the device locale; the literal
            // "HELP" is passed alongside the help action.
            ToolBar(title, 0L, 0L, null, onNavigationClick, null, "HELP", helpAction as Function0<Unit>, null, null, composer,
                14180352, 814)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
