/*
 * Four button style constants, each of which stores a string equal to its own constant name, with
 * an entries list built once from values().
 */
package app.ui3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ButtonStyle {
   DEFAULT("DEFAULT"),
   EXPANDABLE("EXPANDABLE"),
   EXPANDABLE_RECT("EXPANDABLE_RECT"),
   SHEET("SHEET");

   private final String value;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private ButtonStyle(String value) {
      this.value = value;
   }
}
