/*
 * Stores the full argument list of one MarkdownText call and, when invoked with a Composer, calls
 * TextComposeKt.MarkdownText_5_32OTw again with those same values and adjusted flags. All fields
 * are final, so every invocation replays identical arguments. invoke always returns Unit.INSTANCE.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MarkdownTextUpdateScope implements Function2 {
   public final String text;
   public final Modifier modifier;
   public final long color;
   public final long linkColor;
   public final long codeColor;
   public final int align;
   public final int overflow;
   /**
    * Boxed so it can be null; the value is forwarded as is, null included.
    */
   public final Integer maxLines;
   public final TextStyle style;
   /**
    * Also a nullable Integer, forwarded without any check.
    */
   public final Integer maxHeightPx;
   public final Function0 onClick;
   public final boolean applyDefaultStyle;
   /**
    * Two changed words are kept because the call takes more parameters than one flag word covers;
    * defaultFlags is a single word.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   public MarkdownTextUpdateScope(String text, Modifier modifier, long color, long linkColor, long codeColor, int align, int overflow, Integer maxLines, TextStyle style, Integer maxHeightPx, Function0 onClick, boolean applyDefaultStyle, int changedFlags, int changedFlags2, int defaultFlags) {
      this.text = text;
      this.modifier = modifier;
      this.color = color;
      this.linkColor = linkColor;
      this.codeColor = codeColor;
      this.align = align;
      this.overflow = overflow;
      this.maxLines = maxLines;
      this.style = style;
      this.maxHeightPx = maxHeightPx;
      this.onClick = onClick;
      this.applyDefaultStyle = applyDefaultStyle;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).intValue();
      // Only the first changed word gets bit 0 set (for example 0x10 becomes 0x11). The second
      // word goes through updateChangedFlags without it, and defaultFlags goes through untouched.
      TextComposeKt.MarkdownText_5_32OTw(this.text, this.modifier, this.color, this.linkColor, this.codeColor, this.align, this.overflow, this.maxLines, this.style, this.maxHeightPx, this.onClick, this.applyDefaultStyle, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
      return Unit.INSTANCE;
   }
}
