/*
 * Holds the composable that draws the account validation toolbar, plus a static ComposableLambda
 * keyed 512853000. content forwards to contentBody. Unless Compose lets it skip, contentBody
 * remembers two ClickAction callbacks and passes them to the shared ToolBar component with a fixed
 * title and "HELP".
 */
package app.ui2;

import actions.ClickAction;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui3.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import parking.ScaffoldContentFactory;

public abstract class ValidateDeviceTypeComposables {

    public static Unit content(Composer composer, int i) {
        return contentBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit contentBody(Composer composer, int i) {

        Composer $composer = composer;

        // When the low two bits of i equal 2 (inputs unchanged) and the composer allows skipping,
        // the body is skipped through skipToGroupEnd.
        if ($composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Trace calls are made only while a trace is active, and each start is paired with the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(512853000, i, -1, "br.com.dormerix.zonaazul.activity.ComposableSingletons$ValidateDeviceTypeActivityKt.lambda$512853000.<anonymous> (ValidateDeviceTypeActivity.kt:451)");
            }

            Composer composer2 = $composer;

            // Each ClickAction is created only when its slot is still empty, on first composition,
            // and is reused on recomposition. The two reads must keep this order because
            // remembered slots are matched by position.
            Object rememberedValue = composer2.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickAction(17);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function0 navigationAction = (Function0) rememberedValue;
            Object rememberedValue2 = composer2.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ClickAction(18);
                composer2.updateRememberedValue(rememberedValue2);
            }

            // The first remembered action goes in as the navigation action, and the second is
            // passed after "HELP".
            ComponentsKt.ToolBar_OWbAXeM("Validar a conta", 0L, 0L, null, navigationAction, null, "HELP", (Function0) rememberedValue2, null, null, composer2, 14180358, 814);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same key, 512853000, as the trace start in contentBody.
     */
    public static final ComposableLambda lambda$512853000 = ComposableLambdaKt.composableLambdaInstance(512853000, false, new ScaffoldContentFactory(26));
}
