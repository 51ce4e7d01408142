/*
 * Builds the lookup table that a switch over UiType uses, turning each listed constant's ordinal
 * into a case number from 1 to 5. Each entry is stored in its own try block, and after each store
 * one of two static counters is recomputed from the other.
 */
package atd.a;

import androidx.compose.ui.spatial.a_2;
import atd.h.UiType;

final class InputTypeSwitchMap {
   static final int[] $SwitchMap$atd$h$UiType;
   // Counters advanced after each successfully mapped constant
   private static int primaryCounter = 1;
   private static int secondaryCounter = 0;

   static {
      // Sized from values() so every ordinal fits; constants not listed below keep case 0.
      int[] map = new int[UiType.values().length];
      $SwitchMap$atd$h$UiType = map;

      int value;
      int masked;
      // Catching NoSuchFieldError skips only the entry whose constant is absent at run time.
      try {
         map[UiType.SINGLE_TEXT_INPUT.ordinal()] = 1;
         value = secondaryCounter;
         // The expression equals value + 49, so a secondaryCounter of 0 gives 49.
         primaryCounter = ((value ^ 49) + ((value & 49) << 1)) % 128;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[UiType.SINGLE_SELECT.ordinal()] = 2;
         value = primaryCounter;
         masked = value & 87;
         secondaryCounter = a_2.y(masked, ~-(-(value ^ 87 | masked)), 1, 128);
      } catch (NoSuchFieldError e) {
      }

      try {
         map[UiType.MULTI_SELECT.ordinal()] = 3;
         value = primaryCounter;
         masked = value & 81;
         int combined = -(-(value ^ 81 | masked));
         secondaryCounter = ((masked ^ combined) + ((combined & masked) << 1)) % 128;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[UiType.OUT_OF_BAND.ordinal()] = 4;
         value = primaryCounter;
         masked = value & 33;
         // The expression equals value + 33, taken mod 128.
         secondaryCounter = (((value | 33) & ~masked) + (masked << 1)) % 128;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[UiType.HTML_UI.ordinal()] = 5;
         value = secondaryCounter;
         primaryCounter = a_2.y((value | 80) << 1, value ^ 80, 1, 128);
      } catch (NoSuchFieldError e) {
      }
   }
}
