/*
 * Builds the title bar of the insurer landing screen as a Compose lambda: a column with top
 * arrangement and start alignment holding a ToolBar that shows the insurer_landing_title string in
 * white on a transparent background. The public field registers the lambda under key 745011542,
 * the same key the body hands to the trace. insurerLandingTitleContent is the public entry that
 * forwards the composer and changed mask to the private body.
 */
package app.insurer.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import app.help.InitializerFactory;
import app.ui3.ComponentsKt;
import app.util.UiUtils;

import br.com.jalravo.bhz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class InsurerInformLandingComposables {

    public static final ComposableLambda insurerLandingTitleLambda = ComposableLambdaKt.composableLambdaInstance(745011542, false, new androidx.compose.ui.text.d_2(28));

    public static Unit insurerLandingTitleContent(Composer composer, int i) {
        return insurerLandingTitleBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit insurerLandingTitleBody(Composer composer, int i) {
        int i2;
        int i3;
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer allows skipping, while i & 1 forces execution. For example, i = 2 makes the
        // first argument false with no force bit, so the else branch may just call skipToGroupEnd.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                final int i4 = 745011542;
                i3 = i;
                i2 = -1;
                ComposerKt.traceEventStart(
                        i4,
                        i3,
                        i2,
                        "br.com.dormerix.zonaazul.activity.insurer.ComposableSingletons$InsurerInformLandingActivityKt.lambda$745011542.<anonymous> (InsurerInformLandingActivity.kt:268)");
            }
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            if (composer.getApplier() == null) ComposablesKt.invalidApplier();
            // startReusableNode is matched by the endNode after the ToolBar. On first composition
            // (getInserting true) a new layout node is built from the ComposeUiNode constructor,
            // and on recomposition the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) composer.createNode(constructor);
            else composer.useNode();
            Composer updaterComposer = Updater.constructor_impl(composer);
            UiUtils.setMeasureAndLocals(companion2, updaterComposer, measurePolicyColumnMeasurePolicy, updaterComposer, currentCompositionLocalMap);
            Updater.set_impl_2(updaterComposer, modifierMaterializeModifier, UiUtils.initUpdater(companion2, updaterComposer, hashCode, updaterComposer));
            String strStringResource = StringResources_androidKt.stringResource(R.string.insurer_landing_title, composer, 6);
            long white = Color.Companion.getWhite_0d7_KjU();
            long transparent = Color.Companion.getTransparent_0d7_KjU();
            // Each rememberedValue call reads the next remembered slot in order, so these two
            // blocks must keep their order. Only a slot holding the Empty marker, as on first
            // composition, gets a new InitializerFactory stored, so later recompositions pass the
            // same two callback instances to ToolBar.
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion3 = Composer.Companion;
            if (objRememberedValue == companion3.getEmpty()) {
                objRememberedValue = new InitializerFactory(7);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function0 function0 = (Function0) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion3.getEmpty()) {
                objRememberedValue2 = new InitializerFactory(8);
                composer.updateRememberedValue(objRememberedValue2);
            }
            // Title, white text colour and transparent background come first, and the two
            // remembered factories fill the fifth and eighth parameters.
            ComponentsKt.ToolBar_OWbAXeM(strStringResource, white, transparent, null, function0, null, null, (Function0) objRememberedValue2, null, null, composer, 12607920, 872);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
