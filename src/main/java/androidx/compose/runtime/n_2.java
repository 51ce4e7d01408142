/*
 * Function4 holding a MovableContent that forwards two untyped values, a Composer from p3 and an
 * int from p4 to MovableContentKt.m or MovableContentKt.e.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function4;

public final class n_2 implements Function4 {
   // selects which lambda body invoke runs
   public final int a;
   public final MovableContent b;

   public n_2(MovableContent content, int i) {
      this.a = i;
      this.b = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      int a = this.a;
      Composer composer = (Composer)p3;
      int changed = (Integer)p4;
      // 0 selects m and any other value selects e, so the selector need not be exactly 1.
      switch(a) {
      case 0:
         return MovableContentKt.m(this.b, p1, p2, composer, changed);
      default:
         return MovableContentKt.e(this.b, p1, p2, composer, changed);
      }
   }
}
