/*
 * Holds the composable lambdas of the monthly migration success screen. `screen` lays out a
 * Scaffold on the theme's background color, and its topBar and content slots are the other two
 * lambdas of this object. Each lambda forwards through a public invoke method to a private body.
 * That body checks Compose change flags, wraps its work in a trace section keyed like the lambda,
 * and skips its group when nothing changed. The content slot shows ParkingMonthlyMigrationSuccess,
 * and the top bar remembers two click actions and passes them to ToolBar with a fixed title.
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
import app.actions.ClickAction
import app.theme.AppTheme
import app.ui3.ToolBar

/** Shared composable lambdas of the monthly migration success screen. */
object ParkingMonthlySuccessSingletons {
    /**
     * The integer key given here matches the key traced in the corresponding body; the lambdas are
     * built once, when the object is first used.
     */
    val topBar: ComposableLambda = composableLambdaInstance(978600999, false,
        { composer: Composer, changed: Int -> invokeTopBar(composer, changed) })
    val content: ComposableLambda = composableLambdaInstance(465687520, false,
        { paddingValues: PaddingValues, composer: Composer, changed: Int -> invokeContent(paddingValues, composer, changed) })
    val screen: ComposableLambda = composableLambdaInstance(1829594786, false,
        { composer: Composer, changed: Int -> invokeScreen(composer, changed) })

    fun invokeTopBar(composer: Composer, changed: Int): Unit {
        return topBarBody(composer, changed)
    }

    fun invokeContent(paddingValues: PaddingValues, composer: Composer, changed: Int): Unit {
        return contentBody(paddingValues, composer, changed)
    }

    fun invokeScreen(composer: Composer, changed: Int): Unit {
        return screenBody(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun screenBody(composer: Composer, changed: Int): Unit {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1829594786, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyMigrationSuccessActivityKt.lambda\$1829594786.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:176)")
            }
            // Read during composition, so the Scaffold takes whatever background AppTheme supplies
            // at that point rather than a fixed color.
            val backgroundColor = AppTheme.colors.background
            Scaffold(
                topBar = topBar as (@Composable () -> Unit),
                backgroundColor = backgroundColor,
                content = content as (@Composable (PaddingValues) -> Unit)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun contentBody(paddingValues: PaddingValues, composer: Composer, changed: Int): Unit {
        // The mask 17 keeps the force bit and bit 4. Changed = 16 lets the composer skip, while 17
        // makes the body run.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(465687520, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyMigrationSuccessActivityKt.lambda\$465687520.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:184)")
            }
            // The trailing 3 is the defaults mask, with one bit per parameter. Both leading
            // arguments therefore take their declared defaults, and the nulls are not used as
            // values.
            ParkingMonthlyMigrationSuccess(null, null, composer, 0, 3)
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
                traceEventStart(978600999, changed, -1,
                    "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons\$ParkingMonthlyMigrationSuccessActivityKt.lambda\$978600999.<anonymous> (ParkingMonthlyMigrationSuccessActivity.kt:177)")
            }
            // Slot order matters here: the first remembered slot is the navigation action and the
            // second the help action. Reordering these blocks would swap the stored actions on
            // recomposition.
            var navigationAction = composer.rememberedValue()
            if (navigationAction === Composer.Empty) {
                navigationAction = ClickAction(26)
                composer.updateRememberedValue(navigationAction)
            }
            val onNavigationClick = navigationAction as Function0<Unit>
            var helpAction = composer.rememberedValue()
            if (helpAction === Composer.Empty) {
                helpAction = ClickAction(27)
                composer.updateRememberedValue(helpAction)
            }
            // The title is a string literal, not a resource, so it reads the same in every locale,
            // unlike the onboarding toolbar, which goes through stringResource.
            ToolBar("Vagapark Mensal", 0L, 0L, null, onNavigationClick, null, "HELP", helpAction as Function0<Unit>, null, null,
                composer, 14180358, 814)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
