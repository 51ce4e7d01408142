/*
 * Function0 holding either a SaveableHolder or a SaveableStateRegistryWrapper and passing it to
 * that class's static a method when invoked.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
   // selects which lambda body invoke runs
   public final int a;
   public final Object b;

   public c_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke() {
      Object target;
      // 0 expects a SaveableHolder target and any other value expects the wrapper; a mismatched
      // target makes the cast throw.
      switch(this.a) {
      case 0:
         target = this.b;
         return SaveableHolder.a((SaveableHolder)target);
      default:
         target = this.b;
         return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper)target);
      }
   }
}
