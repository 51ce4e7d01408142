/*
 * Holds one composable lambda, created once when the class loads, that draws a toolbar titled with
 * the login string resource. loginToolbarContent calls the lambda body directly with a Composer
 * and changed flags. The body skips its work when Compose reports nothing changed. Otherwise it
 * reads the title, reuses a remembered callback and passes both to the toolbar component.
 */
package app.dashboard.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui3.ComponentsKt;

import br.com.jalravo.bhz.R;

import callbacks.NoArgAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LoginToolbarSingletons {
   /**
    * Built during class initialization, so every caller shares this single instance; its key
    * equals the trace key used inside the body.
    */
   public static final ComposableLambda loginToolbarLambda = ComposableLambdaKt.composableLambdaInstance(-1793304523, false, new androidx.compose.ui.text.d_2(26));

   public static Unit loginToolbarContent(Composer composer, int changed) {
      return loginToolbarLambda$lambda$1(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit loginToolbarLambda$lambda$1(Composer composer, int changed) {
      // Bits 0–1 of changed equal 2 when the caller knows the inputs are unchanged; only then, and
      // if Compose permits, does the body skip to its group end.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1793304523, changed, -1, "br.com.dormerix.zonaazul.view.compose.dashboard.ComposableSingletons$DashboardInsurerWidgetLargeKt.lambda$-1793304523.<anonymous> (DashboardInsurerWidgetLarge.kt:314)");
         }
         // The title is resolved on each executing composition, so it follows the current locale's
         // resources.
         String title = StringResources_androidKt.stringResource(R.string.login_title, composer, 6);
         // Remember the toolbar callback across recompositions
         Object onBack = composer.rememberedValue();
         // The first composition finds the empty sentinel, so the callback is created once and
         // stored; later recompositions reuse that same instance, which keeps the toolbar's
         // argument stable.
         if (onBack == Composer.Companion.getEmpty()) {
            onBack = new NoArgAction(3);
            composer.updateRememberedValue(onBack);
         }
         ComponentsKt.ToolBar_OWbAXeM(title, 0L, 0L, null, (Function0) onBack, null, null, null, null, null, composer, 24576, 1006);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
