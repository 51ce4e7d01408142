/*
 * Holds two composable bodies for the monthly dashboard, a toolbar and an empty-state card. Each
 * is created once as a ComposableLambda in the static initializer, keyed by the same number its
 * trace uses. Both bodies follow the same steps: check whether the work can be skipped, open a
 * trace section when tracing is on, fetch or create a remembered ClickAction, then emit the
 * component. The public content methods only forward to the private bodies.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import br.com.jalravo.bhz.R;

import app.ui3.ComponentsKt;
import app.vector.paths.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MonthlyDashboardSingletons {
   /**
    * Shared, class-wide instances keyed 2138933301 and 364493199, built with the tracked flag set
    * to false.
    */
   public static final ComposableLambda toolBarLambda;
   public static final ComposableLambda emptyStateLambda;

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_2138933301$lambda$0(Composer composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2. For $changed 6, 6 & 3 is 2, so
      // the composer may skip and the else branch closes the group. For 4, 4 & 3 is 0 and the body
      // runs.
      if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2138933301, $changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyDashboardActivityKt.lambda$2138933301.<anonymous> (ParkingMonthlyDashboardActivity.kt:962)");
         }

         String title = StringResources_androidKt.stringResource(R.string.zul_parking_monthly_title, composer, 6);
         // Remembered slots are matched by call order, so the back action must be read before the
         // help action. Each ClickAction is built only on the first composition, when its slot is
         // empty, and the same instance is reused afterwards.
         Object backAction = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (backAction == companion.getEmpty()) {
            backAction = new ClickAction(23);
            composer.updateRememberedValue(backAction);
         }

         Function0 onBack = (Function0) backAction;
         Object helpAction = composer.rememberedValue();
         if (helpAction == companion.getEmpty()) {
            helpAction = new ClickAction(24);
            composer.updateRememberedValue(helpAction);
         }

         // The toolbar gets the resource title, the remembered back action and the remembered help
         // action labelled HELP.
         ComponentsKt.ToolBar_OWbAXeM(
            title,
            0L,
            0L,
            null,
            onBack,
            null,
            "HELP",
            (Function0) helpAction,
            null,
            null,
            composer,
            14180352,
            814
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_364493199$lambda$0(Composer composer, int $changed) {
      if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(364493199, $changed, -1, "br.com.dormerix.zonaazul.activity.parking.monthly.ComposableSingletons$ParkingMonthlyDashboardActivityKt.lambda$364493199.<anonymous> (ParkingMonthlyDashboardActivity.kt:1019)");
         }

         // Uses the same remember pattern as the toolbar: one ClickAction is created on first
         // composition, and that instance goes to EmptyStateCard on every later pass.
         Object action = composer.rememberedValue();
         if (action == Composer.Companion.getEmpty()) {
            action = new ClickAction(25);
            composer.updateRememberedValue(action);
         }

         AutoResizeText.EmptyStateCard(null, (Function0) action, composer, 48, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   static {
      toolBarLambda = ComposableLambdaKt.composableLambdaInstance(2138933301, false, new ComposableRouter(19));
      emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(364493199, false, new ComposableRouter(20));
   }

   public static Unit emptyStateContent(Composer composer, int changed) {
      return lambda_364493199$lambda$0(composer, changed);
   }

   public static Unit toolBarContent(Composer composer, int changed) {
      return lambda_2138933301$lambda$0(composer, changed);
   }
}
