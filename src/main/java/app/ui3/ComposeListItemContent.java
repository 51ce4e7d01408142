/*
 * Holds one shared composable lambda that draws a white back-arrow icon; renderBackIcon is its
 * body and backIconContent only forwards to it.
 */
package app.ui3;

import androidx.compose.material.IconKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import parking.monthly.ui.ComposableDispatcher;

public abstract class ComposeListItemContent {
    /**
     * Created once when the class loads; the key 536623599 is also the id passed to
     * traceEventStart in the body.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(536623599, false,
            new ComposableDispatcher(17));

    public static Unit backIconContent(Composer composer, int i) {
        return renderBackIcon(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderBackIcon(Composer composer, int i) {
        // The body runs when the low two bits of i are not 2; otherwise shouldExecute decides
        // using bit 0, and a skip goes to skipToGroupEnd so the earlier output is kept.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(536623599, i, -1, "br.com.dormerix.zonaazul.compose.ui.ComposableSingletons$ComponentsKt.lambda$536623599.<anonymous> (Components.kt:385)");
            }
            // The icon is tinted white and given a fixed English content description for
            // accessibility.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), "Back Button", null,
                    Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
