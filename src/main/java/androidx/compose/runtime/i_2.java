/*
 * Function3 that closes over a function object and forwards its three arguments, plus that
 * function, to one of three MovableContentKt helpers chosen by the selector.
 */
package androidx.compose.runtime;

import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class i_2 implements Function3 {
   // selects which lambda body invoke runs
   public final int a;
   /**
    * The runtime type of this function must match the branch: Function5 for cases 0 and 1,
    * Function3 for any other value, or invoke throws ClassCastException.
    */
   public final Function b;

   public i_2(Function function, int i) {
      this.a = i;
      this.b = function;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      Function function;
      int changed;
      switch(this.a) {
      case 0:
         function = this.b;
         return MovableContentKt.i((Function5)function, (Triple)p1, (Composer)p2, (Integer)p3);
      case 1:
         function = this.b;
         return MovableContentKt.f((Function5)function, (Triple)p1, (Composer)p2, (Integer)p3);
      // Unlike the Triple branches, p1 is passed through uncast here.
      default:
         function = this.b;
         changed = (Integer)p3;
         return MovableContentKt.h((Function3)function, p1, (Composer)p2, changed);
      }
   }
}
