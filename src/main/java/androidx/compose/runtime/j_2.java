/*
 * Function3 that takes an Object array, a Composer and an int, and forwards them with the captured
 * Function6 to MovableContentKt.d or MovableContentKt.n.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class j_2 implements Function3 {
   // selects which lambda body invoke runs
   public final int a;
   public final Function6 b;

   public j_2(Function6 function, int i) {
      this.a = i;
      this.b = function;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int a = this.a;
      Object[] args = (Object[])p1;
      Composer composer = (Composer)p2;
      int changed = (Integer)p3;
      // Case 0 selects d and any other int selects n; the casts above run before the switch, so
      // wrong argument types fail whichever case is set.
      switch(a) {
      case 0:
         return MovableContentKt.d(this.b, args, composer, changed);
      default:
         return MovableContentKt.n(this.b, args, composer, changed);
      }
   }
}
