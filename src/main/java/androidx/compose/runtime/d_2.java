/*
 * Kotlin Function2 that casts its arguments to a Composer and an int, then forwards them to one of
 * three static composable helpers picked by the int fixed at construction.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
   // selects which lambda body invoke runs
   public final int a;

   public d_2(int i) {
      this.a = i;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int a = this.a;
      Composer composer = (Composer)p1;
      int changed = (Integer)p2;
      // Cases 0 and 1 go to the Composition helpers, and any other value, not just 2, falls to the
      // Recomposer helper; a null p2 throws on unboxing before the switch.
      switch(a) {
      case 0:
         return ComposableSingletons$CompositionKt.b(composer, changed);
      case 1:
         return ComposableSingletons$CompositionKt.a(composer, changed);
      default:
         return ComposableSingletons$RecomposerKt.a(composer, changed);
      }
   }
}
