/*
 * Function2 that repeats a call to DashboardStackLargeKt.StackPageIndicator with the page count,
 * current page, dot size and colors captured at construction, using the Composer supplied when it
 * is invoked. The page values are fixed at construction, so a repeated call draws the page
 * indicator for those values.
 */
package app.dashboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.ThemeColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StackPageIndicatorUpdate implements Function2 {
   public final Modifier modifier;
   public final int pageCount;
   public final int currentPage;
   public final float dotSize;
   public final ThemeColor activeColor;
   public final ThemeColor inactiveColor;
   public final int changed;
   public final int defaultFlags;

   public StackPageIndicatorUpdate(Modifier modifier, int pageCount, int currentPage, float dotSize, ThemeColor activeColor, ThemeColor inactiveColor, int changed, int defaultFlags) {
      this.modifier = modifier;
      this.pageCount = pageCount;
      this.currentPage = currentPage;
      this.dotSize = dotSize;
      this.activeColor = activeColor;
      this.inactiveColor = inactiveColor;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer)composerArg;
    ((Integer)changedArg).intValue();
    // OR-ing in 1 makes the low two bits 1 or 3, never the unchanged pattern 2, so a callee gated
    // the same way as loginToolbarLambda$lambda$1 executes its body rather than skipping.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // defaultFlags goes through untouched on every call, unlike changed.
    DashboardStackLargeKt.StackPageIndicator(modifier, pageCount, currentPage, dotSize, activeColor, inactiveColor, composer, changedFlags, defaultFlags);
    return Unit.INSTANCE;
 }
}
