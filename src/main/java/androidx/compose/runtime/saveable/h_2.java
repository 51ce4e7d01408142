/*
 * Function1 with no captured state: selector 0 casts the argument to a Map for
 * SaveableStateHolderImpl.a, and any other selector passes it uncast to SaverKt.b.
 */
package androidx.compose.runtime.saveable;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
   // selects which lambda body invoke runs
   public final int a;

   public h_2(int i) {
      this.a = i;
   }

   @Override
   public final Object invoke(Object p1) {
      int a = this.a;
      switch(a) {
      case 0:
         return SaveableStateHolderImpl.a((Map)p1);
      default:
         return SaverKt.b(p1);
      }
   }
}
