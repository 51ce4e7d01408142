/*
 * Function0 holding a Recomposer, which invoke passes to Recomposer.f when the selector is 0 and
 * to Recomposer.a for any other value.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class s_2 implements Function0 {
   // selects which lambda body invoke runs
   public final int a;
   public final Recomposer b;

   public s_2(Recomposer recomposer, int i) {
      this.a = i;
      this.b = recomposer;
   }

   @Override
   public final Object invoke() {
      Recomposer recomposer;
      switch(this.a) {
      case 0:
         recomposer = this.b;
         return Recomposer.f(recomposer);
      default:
         recomposer = this.b;
         return Recomposer.a(recomposer);
      }
   }
}
