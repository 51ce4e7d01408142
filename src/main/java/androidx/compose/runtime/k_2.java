/*
 * Function6 that closes over a MovableContent and forwards four untyped values, plus a Composer
 * and an int, to MovableContentKt.o or MovableContentKt.c.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function6;

public final class k_2 implements Function6 {
   // selects which lambda body invoke runs
   public final int a;
   public final MovableContent b;

   public k_2(MovableContent content, int i) {
      this.a = i;
      this.b = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
      Composer composer;
      int changed;
      // Both branches read the Composer from p5 and the int from p6, and only the target helper
      // differs: 0 picks o, and anything else picks c.
      switch(this.a) {
      case 0:
         composer = (Composer)p5;
         changed = (Integer)p6;
         return MovableContentKt.o(this.b, p1, p2, p3, p4, composer, changed);
      default:
         composer = (Composer)p5;
         changed = (Integer)p6;
         return MovableContentKt.c(this.b, p1, p2, p3, p4, composer, changed);
      }
   }
}
