/*
 * Function2 that holds a Function1 block and passes it, an untyped receiver and a Unit to
 * Updater.b for selector 0 or to Updater.a otherwise.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class w_2 implements Function2 {
   // selects which lambda body invoke runs
   public final int a;
   public final Function1 b;

   public w_2(Function1 function, int i) {
      this.a = i;
      this.b = function;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int a = this.a;
      Function1 block = this.b;
      switch(a) {
      case 0:
         // p2 must be a Unit or null, since it is cast to Unit.
         return Updater.b(block, p1, (Unit)p2);
      default:
         return Updater.a(block, p1, (Unit)p2);
      }
   }
}
