/*
 * Composable helper that reads the current density from the composition and rescales a text size
 * so the final rendered size stays fixed whatever the system font scale is.
 */
package app.compose.clickable;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.JvmName;

public abstract class TextScaleKt {
   // Converts the size to sp that ignore the user's font scale
   @Composable
   @JvmName(name = "getNonScaledSp")
   public static final long getNonScaledSp(long textUnit, Composer composer, int changed) {
      // Trace events are emitted only while a trace is recording, and the start and end calls must
      // stay paired around the body.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-993821656, changed, -1, "br.com.dormerix.zonaazul.extension.<get-nonScaledSp> (TextUnitExtension.kt:16)");
      }

      Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
      // Dividing by the font scale cancels the scaling the platform later applies to sp; e.g. 16
      // sp at font scale 1.5 becomes about 10.67 sp, which renders like 16 sp at scale 1.
      long sp = TextUnitKt.getSp(TextUnit.getValue_impl(textUnit) / density.getFontScale());
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return sp;
   }
}
