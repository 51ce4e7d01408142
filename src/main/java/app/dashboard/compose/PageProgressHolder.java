/*
 * Holds one float in Compose snapshot state, starting at 0; composables that read valueState
 * recompose when setValue writes a new value.
 */
package app.dashboard.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class PageProgressHolder {
   public final MutableFloatState valueState = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);

   public final void setValue(float value) {
      this.valueState.setFloatValue(value);
   }
}
