/*
 * Function3 that casts its first argument to a Pair and hands it, the Composer, the int and the
 * captured Function4 to MovableContentKt.k or MovableContentKt.a.
 */
package androidx.compose.runtime;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class m implements Function3 {
   // selects which lambda body invoke runs
   public final int a;
   public final Function4 b;

   public m(Function4 function, int i) {
      this.a = i;
      this.b = function;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      int a = this.a;
      Pair pair = (Pair)p1;
      Composer composer = (Composer)p2;
      int changed = (Integer)p3;
      // Case 0 goes to k and all other values go to a; a p1 that is not a Pair throws
      // ClassCastException before the switch is reached.
      switch(a) {
      case 0:
         return MovableContentKt.k(this.b, pair, composer, changed);
      default:
         return MovableContentKt.a(this.b, pair, composer, changed);
      }
   }
}
