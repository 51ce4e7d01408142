/*
 * Function2 that repeats a call to DashboardStackLargeKt.ProgressIndicator with the modifier,
 * enabled flag, progress and colors captured at construction, using the Composer supplied at call
 * time.
 */
package app.dashboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.ThemeColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorUpdate implements Function2 {
   public final Modifier modifier;
   public final boolean enabled;
   public final float progress;
   public final ThemeColor color;
   public final ThemeColor trackColor;
   public final int changed;
   public final int defaultFlags;

   public ProgressIndicatorUpdate(Modifier modifier, boolean enabled, float progress, ThemeColor color, ThemeColor trackColor, int changed, int defaultFlags) {
      this.modifier = modifier;
      this.enabled = enabled;
      this.progress = progress;
      this.color = color;
      this.trackColor = trackColor;
      this.changed = changed;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer)composerArg;
    ((Integer)changedArg).intValue();
    // Setting bit 0 makes changed & 3 either 1 or 3, never 2, so a body gated like
    // loginToolbarLambda$lambda$1's shouldExecute check runs instead of skipping;
    // updateChangedFlags then prepares the captured bits for the new call.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
    // defaultFlags is passed through unmodified, so each repeated call sees the same
    // default-parameter mask as the original one.
    DashboardStackLargeKt.ProgressIndicator(modifier, enabled, progress, color, trackColor, composer, changedFlags, defaultFlags);
    return Unit.INSTANCE;
 }
}
