/*
 * Three-argument lambda class that stands in for several composable content blocks of a dashboard,
 * choosing one from the kind fixed at construction. Each call receives a receiver (a grid item
 * scope or padding), the Composer and the changed bitmask. It casts them and forwards them, with
 * the captured dashboard, to one content function, returning whatever that function returns.
 */
package app.dashboard.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;

import app.ui3.DashboardComposables;

import br.com.dormerix.zonaazul.model.Dashboard;

import kotlin.jvm.functions.Function3;

public final class LazyStaggeredItemContent implements Function3 {
   /**
    * Selects the content: 0 gives the padded preview body, 1 the tag item, 2 the grid item, and
    * any other value the wide item.
    */
   public final int kind;
   public final Dashboard dashboard;

   public LazyStaggeredItemContent(Dashboard dashboard, int kind) {
      this.kind = kind;
      this.dashboard = dashboard;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
    int k = this.kind;
    Object result;
    switch (k) {
    // Only this kind takes content padding as its first argument instead of a staggered-grid item
    // scope, so it must be passed only where a padding receiver is supplied, or the cast throws.
    case 0: {
       final PaddingValues innerPadding = (PaddingValues) first;
       final Composer $composer = (Composer) second;
       int $changed = (Integer) third;
       result = DashboardInsurerWidgetLargeKt.stackInsurerWidgetPreviewBody(dashboard, innerPadding, $composer, $changed);
       break;
    }
    case 1: {
       final LazyStaggeredGridItemScope $this$item2 = (LazyStaggeredGridItemScope) first;

       final Composer $composer = (Composer) second;
       int $changed = (Integer) third;
       result = DashboardComposables.dashboardTagItemContent(dashboard, $this$item2, $composer, $changed);
       break;
    }
    case 2: {
       final LazyStaggeredGridItemScope $this$item3 = (LazyStaggeredGridItemScope) first;

       final Composer $composer = (Composer) second;
       int $changed = (Integer) third;
       result = DashboardComposables.dashboardGridLambda(dashboard, $this$item3, $composer, $changed);
       break;
    }
    // Any kind other than 0, 1 or 2 lands here, so out-of-range kinds render the wide item rather
    // than failing.
    default: {
       final LazyStaggeredGridItemScope $this$item = (LazyStaggeredGridItemScope) first;

       final Composer $composer = (Composer) second;
       int $changed = (Integer) third;
       result = DashboardComposables.dashboardItemWideContent(dashboard, $this$item, $composer, $changed);
    }
    }

    return result;
 }
}
