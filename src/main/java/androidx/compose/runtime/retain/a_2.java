/*
 * Function0 holding one target object, which invoke passes to one of four RetainedEffectKt helpers
 * or to RetainContentPresenceIndicator.a.
 */
package androidx.compose.runtime.retain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class a_2 implements Function0 {
   // selects which lambda body invoke runs
   public final int a;
   /**
    * Must be a Function1 for cases 0 to 3, and a RetainContentPresenceIndicator for any other
    * value, since invoke casts it to match.
    */
   public final Object b;

   public a_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke() {
      int a = this.a;
      Object target = this.b;
      switch(a) {
      case 0:
         return RetainedEffectKt.c((Function1)target);
      case 1:
         return RetainedEffectKt.b((Function1)target);
      case 2:
         return RetainedEffectKt.d((Function1)target);
      case 3:
         return RetainedEffectKt.a((Function1)target);
      default:
         return RetainContentPresenceIndicator.a((RetainContentPresenceIndicator)target);
      }
   }
}
