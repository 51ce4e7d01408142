/*
 * Keeps the sixteen constructor values of one RoundButton call and, when invoked, calls
 * ButtonsCompose.RoundButton_CjzRQKA again with the composer it receives. The stored fields are
 * final and set only in the constructor, so repeated calls pass the same button arguments each
 * time; only the composer differs. The second invoke argument must be a non-null Integer and the
 * first a Composer, or a cast or unboxing exception is thrown.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoundButtonUpdate implements Function2 {
   public final Modifier modifier;
   public final boolean enabled;
   public final String text;
   public final String hint;
   /**
    * Nullable Integer, forwarded unchanged.
    */
   public final Integer badge;
   public final ImageVector imageVector;
   public final String iconName;
   public final String rightText;
   public final FontWeight fontWeight;
   public final float borderSize;
   /**
    * Boxed Color values, unlike the long colours in the other update classes, so both colours can
    * be null and are passed on as such.
    */
   public final Color bgColor;
   public final Color textColor;
   public final Function0 onClick;
   /**
    * The first flag word gets bit 0 set on each invoke, while the second is only passed through
    * updateChangedFlags.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   public RoundButtonUpdate(Modifier modifier, boolean enabled, String text, String hint, Integer badge, ImageVector imageVector, String iconName, String rightText, FontWeight fontWeight, float borderSize, Color bgColor, Color textColor, Function0 onClick, int changedFlags, int changedFlags2, int defaultFlags) {
      this.modifier = modifier;
      this.enabled = enabled;
      this.text = text;
      this.hint = hint;
      this.badge = badge;
      this.imageVector = imageVector;
      this.iconName = iconName;
      this.rightText = rightText;
      this.fontWeight = fontWeight;
      this.borderSize = borderSize;
      this.bgColor = bgColor;
      this.textColor = textColor;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // For example, a stored changedFlags of 2 reaches the button as updateChangedFlags(3),
      // changedFlags2 as updateChangedFlags(changedFlags2), and defaultFlags as stored.
      ButtonsCompose.RoundButton_CjzRQKA(this.modifier, this.enabled, this.text, this.hint, this.badge, this.imageVector, this.iconName, this.rightText, this.fontWeight, this.borderSize, this.bgColor, this.textColor, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
