/*
 * Function3 holding a MovableContent that forwards one untyped value, a Composer and an int to
 * MovableContentKt.b or MovableContentKt.g.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class l_2 implements Function3 {
   // selects which lambda body invoke runs
   public final int a;
   public final MovableContent b;

   public l_2(MovableContent content, int i) {
      this.a = i;
      this.b = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int a = this.a;
      Composer composer = (Composer)p2;
      int changed = (Integer)p3;
      // 0 selects b and every other value selects g; p1 is passed on without a cast, so its type
      // is checked only by the helper.
      switch(a) {
      case 0:
         return MovableContentKt.b(this.b, p1, composer, changed);
      default:
         return MovableContentKt.g(this.b, p1, composer, changed);
      }
   }
}
