/*
 * Function0 that holds a ComposerImpl and, when invoked, passes it to one of two static
 * ComposerImpl methods chosen by the constructor's int.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
   // selects which lambda body invoke runs
   public final int a;
   public final ComposerImpl b;

   public e_2(ComposerImpl composer, int i) {
      this.a = i;
      this.b = composer;
   }

   @Override
   public final Object invoke() {
      ComposerImpl composer;
      // Only 0 selects ComposerImpl.b; every other value selects ComposerImpl.a.
      switch(this.a) {
      case 0:
         composer = this.b;
         return ComposerImpl.b(composer);
      default:
         composer = this.b;
         return ComposerImpl.a(composer);
      }
   }
}
