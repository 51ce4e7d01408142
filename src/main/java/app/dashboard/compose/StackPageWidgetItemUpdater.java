/*
 * Function2 that repeats a call to one of two dashboard widget item composables, passing the
 * modifier, dashboard and weight captured at construction and the Composer given at call time.
 * Kind 0 selects the insurer widget item from DashboardInsurerWidgetLargeKt, and any other kind
 * the stack widget item from DashboardStackWidgetKt. Both branches handle flags alike.
 */
package app.dashboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StackPageWidgetItemUpdater implements Function2 {
   /**
    * Only 0 is tested, so every nonzero value behaves the same and selects the stack widget item.
    */
   public final int kind;
   public final Modifier modifier;
   public final Dashboard dashboard;
   public final float weight;
   public final int changed;
   public final int defaultFlags;

   public StackPageWidgetItemUpdater(Modifier modifier, Dashboard dashboard, float weight, int changed, int defaultFlags, int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.dashboard = dashboard;
      this.weight = weight;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
    switch (kind) {
    case 0: {
       Composer composer = (Composer)composerArg;
       ((Integer)changedArg).intValue();
       // Bit 0 is set so the low two bits can never read as unchanged (2); the incoming changed
       // argument above is ignored in favor of the captured value.
       int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
       DashboardInsurerWidgetLargeKt.StackPageInsurerWidgetItem(modifier, dashboard, weight, composer, changedFlags, defaultFlags);
       return Unit.INSTANCE;
    }
    default: {
       Composer composer = (Composer)composerArg;
       ((Integer)changedArg).intValue();
       // Same forcing as the insurer branch; defaultFlags is forwarded unchanged so the callee
       // applies the same defaults as before.
       int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
       DashboardStackWidgetKt.StackPageWidgetItem(modifier, dashboard, weight, composer, changedFlags, defaultFlags);
       return Unit.INSTANCE;
    }
    }
 }
}
