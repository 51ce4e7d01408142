/*
 * Function5 holding a MovableContent that forwards three untyped values, a Composer and an int to
 * MovableContentKt.j or MovableContentKt.l.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function5;

public final class o_2 implements Function5 {
   // selects which lambda body invoke runs
   public final int a;
   public final MovableContent b;

   public o_2(MovableContent content, int i) {
      this.a = i;
      this.b = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
      Composer composer;
      int changed;
      // Both branches unpack p4 as the Composer and p5 as the int, and a null p5 throws on
      // unboxing; 0 picks j, and anything else picks l.
      switch(this.a) {
      case 0:
         composer = (Composer)p4;
         changed = (Integer)p5;
         return MovableContentKt.j(this.b, p1, p2, p3, composer, changed);
      default:
         composer = (Composer)p4;
         changed = (Integer)p5;
         return MovableContentKt.l(this.b, p1, p2, p3, composer, changed);
      }
   }
}
