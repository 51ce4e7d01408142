/*
 * Function2 taking a SaverScope and a value, forwarding them with the captured target to
 * ListSaverKt.a, MapSaverKt.b or RememberSaveableKt.c.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
   // selects which lambda body invoke runs
   public final int a;
   /**
    * This target is a Function2 for cases 0 and 1 and a Saver for any other selector; in that last
    * case p2 must also be a MutableState.
    */
   public final Object b;

   public a_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Object target;
      switch(this.a) {
      case 0:
         target = this.b;
         return ListSaverKt.a((Function2)target, (SaverScope)p1, p2);
      case 1:
         target = this.b;
         return MapSaverKt.b((Function2)target, (SaverScope)p1, p2);
      default:
         target = this.b;
         return RememberSaveableKt.c((Saver)target, (SaverScope)p1, (MutableState)p2);
      }
   }
}
