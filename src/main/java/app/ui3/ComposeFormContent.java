/*
 * Holds three shared composable lambdas that nest into one another: the transparent surface uses
 * the balance column lambda as its content, and the column places BalanceHeaderView above
 * BalanceView. The eye icon body picks an open or closed drawable from the show value in
 * BalanceRepo. Each public entry point forwards to one private body. Each body skips its work when
 * the composer allows it, wraps its drawing in trace start and end calls only while tracing is in
 * progress, and returns Unit.INSTANCE in every case.
 */
package app.ui3;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.IconKt;
import androidx.compose.material.SurfaceKt;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui3.layout.ComposeNodeHelper;
import app.ui3.lambdas.ComposableLambdaFactory;

import br.com.dormerix.zonaazul.model.BalanceRepo;
import br.com.jalravo.bhz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposeFormContent {
   /**
    * The key given to each lambda instance is the same number its body passes to traceEventStart,
    * for example 418677442 for the transparent surface.
    */
   public static final ComposableLambda eyeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1989687605, false, new ComposableLambdaFactory(24));
   public static final ComposableLambda balanceColumnLambda = ComposableLambdaKt.composableLambdaInstance(-1890049274, false, new ComposableLambdaFactory(25));
   public static final ComposableLambda transparentSurfaceLambda = ComposableLambdaKt.composableLambdaInstance(418677442, false, new ComposableLambdaFactory(26));

   // Entry points used by ComposableLambdaFactory to run the lambda bodies below.
   public static Unit balanceColumnContent(Composer composer, int changed) {
      return balanceColumnBody$lambda$2(composer, changed);
   }

   public static Unit eyeIconContent(Composer composer, int changed) {
      return eyeIconBody$lambda$1(composer, changed);
   }

   public static Unit transparentSurfaceContent(Composer composer, int changed) {
      return transparentSurfaceBody$lambda$3(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit transparentSurfaceBody$lambda$3(Composer composer, int changed) {
      // When the low two bits of changed equal 2 (for example changed = 6), both shouldExecute
      // arguments are false and 0, so the composer may skip the group. With any other low bits,
      // such as changed = 7, the first argument is true and the body runs.
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(418677442, changed, -1, "br.com.dormerix.zonaazul.compose.ui.ComposableSingletons$ViewComposeKt.lambda$418677442.<anonymous> (ViewCompose.kt:107)");
         }

         // Passes the transparent colour resource as the background and balanceColumnLambda as the
         // content, so the column is drawn inside this surface. The last two integers are the
         // changed and default flag words for this call.
         SurfaceKt.Surface_F_jzlyU((Modifier)null, null, ColorResources_androidKt.colorResource(R.color.transparent, composer, 6), 0L, null, 0.0F, (Function2)balanceColumnLambda, composer, 1572864, 59);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit balanceColumnBody$lambda$2(Composer composer, int changed) {
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1890049274, changed, -1, "br.com.dormerix.zonaazul.compose.ui.ComposableSingletons$ViewComposeKt.lambda$-1890049274.<anonymous> (ViewCompose.kt:108)");
         }

         Modifier.Companion companion = Modifier.Companion;
         MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         // Long.hashCode folds the 64-bit key into an int by XOR of its two halves. For example,
         // 0x0000000100000002 becomes 1 ^ 2 = 3. The result is handed to initUpdater below.
         int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
         // A node can only be emitted through an applier, so invalidApplier is called before any
         // node work when the composer has none.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // startReusableNode must come before createNode or useNode and is paired with endNode
         // below. While inserting, a new node is built from the constructor factory; otherwise the
         // existing node is reused.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         // The measure policy and the local map are handed to the helper first. After that, the
         // materialized modifier is set through the setter that initUpdater returns once it has
         // the key hash.
         Composer updater = Updater.constructor_impl(composer);
         ComposeNodeHelper.setMeasureAndLocals(nodeCompanion, updater, columnMeasurePolicy, updater, localMap);
         Updater.set_impl_2(updater, modifier, ComposeNodeHelper.initUpdater(nodeCompanion, updater, compoundKeyHash, updater));
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // Children emitted between the node start and endNode become children of this column,
         // header first and then the balance view. BalanceView receives the plain Modifier
         // companion and flag 6.
         ViewComposeKt.BalanceHeaderView(composer, 0);
         ViewComposeKt.BalanceView(companion, composer, 6, 0);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit eyeIconBody$lambda$1(Composer composer, int changed) {
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1989687605, changed, -1, "br.com.dormerix.zonaazul.compose.ui.ComposableSingletons$ViewComposeKt.lambda$-1989687605.<anonymous> (ViewCompose.kt:92)");
         }

         // If the show value is true, the open-eye drawable is used; otherwise the closed-eye
         // drawable is used. The tint comes from textColorPrimary. A null value throws
         // NullPointerException on unboxing, before anything is drawn.
         IconKt.Icon_ww6aTOc_3((Painter)PainterResources_androidKt.painterResource(((Boolean)BalanceRepo.INSTANCE.getShowValue().getValue()).booleanValue() ? R.drawable.ic_balance_eye_open : R.drawable.ic_balance_eye_close, composer, 0), (String)"show/hide icon", (Modifier)null, ColorResources_androidKt.colorResource(R.color.textColorPrimary, composer, 6), composer, Painter.$stable | 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
