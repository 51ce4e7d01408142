/*
 * Captures the arguments of one TextMixedStyle call so it can be called again as a function of
 * composer and changed flags. invoke casts the first argument to Composer and passes every stored
 * field, in constructor order, to TextComposeKt.TextMixedStyle_P2EBeU4. The two changed words are
 * run through updateChangedFlags, with bit 0 set only on the first, while defaultFlags is passed
 * as stored. All fields are final and assigned once, so each call replays identical text settings.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextMixedStyleUpdateScope implements Function2 {
   public final Modifier modifier;
   public final String text;
   /**
    * Held as an int, while lineHeight and letterSpacing are held as longs and passed on as longs.
    */
   public final int fontSizeSp;
   public final long lineHeight;
   public final long letterSpacing;
   public final int textAlign;
   public final FontWeight primaryFontWeight;
   public final int primaryMaxLines;
   public final FontWeight secondaryFontWeight;
   public final int secondaryMaxLines;
   /**
    * Three separate long colours are stored and forwarded in this order: color, secondaryColor,
    * accentColor.
    */
   public final long color;
   public final long secondaryColor;
   public final long accentColor;
   public final int secondaryAlign;
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   /**
    * Parameter order here matches the argument order used in invoke, so adding a parameter means
    * changing both places in the same position.
    */
   public TextMixedStyleUpdateScope(Modifier modifier, String text, int fontSizeSp, long lineHeight, long letterSpacing, int textAlign, FontWeight primaryFontWeight, int primaryMaxLines, FontWeight secondaryFontWeight, int secondaryMaxLines, long color, long secondaryColor, long accentColor, int secondaryAlign, int changedFlags, int changedFlags2, int defaultFlags) {
      this.modifier = modifier;
      this.text = text;
      this.fontSizeSp = fontSizeSp;
      this.lineHeight = lineHeight;
      this.letterSpacing = letterSpacing;
      this.textAlign = textAlign;
      this.primaryFontWeight = primaryFontWeight;
      this.primaryMaxLines = primaryMaxLines;
      this.secondaryFontWeight = secondaryFontWeight;
      this.secondaryMaxLines = secondaryMaxLines;
      this.color = color;
      this.secondaryColor = secondaryColor;
      this.accentColor = accentColor;
      this.secondaryAlign = secondaryAlign;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // For example, a stored changedFlags of 8 is sent as updateChangedFlags(9), while a stored 9
      // is also sent as updateChangedFlags(9), since bit 0 is already set.
      TextComposeKt.TextMixedStyle_P2EBeU4(this.modifier, this.text, this.fontSizeSp, this.lineHeight, this.letterSpacing, this.textAlign, this.primaryFontWeight, this.primaryMaxLines, this.secondaryFontWeight, this.secondaryMaxLines, this.color, this.secondaryColor, this.accentColor, this.secondaryAlign, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
