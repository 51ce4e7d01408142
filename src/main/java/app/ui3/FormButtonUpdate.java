/*
 * Holds every argument of one FormButton call as a two-argument function of composer and changed
 * flags; invoke passes the stored values back into ButtonsCompose.FormButton_hYmLsZ8.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormButtonUpdate implements Function2 {
   public final Modifier modifier;
   public final String text;
   public final int style;
   public final long color;
   public final boolean enabled;
   public final boolean wrapContentWidth;
   public final Function0 onClick;
   public final int changedFlags;
   public final int defaultFlags;

   public FormButtonUpdate(Modifier modifier, String text, int style, long color, boolean enabled, boolean wrapContentWidth, Function0 onClick, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.text = text;
      this.style = style;
      this.color = color;
      this.enabled = enabled;
      this.wrapContentWidth = wrapContentWidth;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // A first argument that is not a Composer throws ClassCastException here, and a null second
      // argument throws NullPointerException on the unboxing below.
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // Bit 0 is set on the stored changed word before updateChangedFlags (for example 4 becomes
      // 5, and 5 stays 5), while defaultFlags is passed unchanged.
      ButtonsCompose.FormButton_hYmLsZ8(this.modifier, this.text, this.style, this.color, this.enabled, this.wrapContentWidth, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
