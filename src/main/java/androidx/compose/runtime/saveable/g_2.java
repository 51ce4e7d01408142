/*
 * Function2 with no captured state that casts p1 to a SaverScope and forwards it with p2 to
 * SaveableStateHolderImpl.d or SaverKt.a.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
   // selects which lambda body invoke runs
   public final int a;

   public g_2(int i) {
      this.a = i;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int a = this.a;
      SaverScope scope = (SaverScope)p1;
      // Case 0 also needs p2 to be a SaveableStateHolderImpl, while other values pass p2 uncast.
      switch(a) {
      case 0:
         return SaveableStateHolderImpl.d(scope, (SaveableStateHolderImpl)p2);
      default:
         return SaverKt.a(scope, p2);
      }
   }
}
