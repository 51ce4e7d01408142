/*
 * Function1 holding one target that invoke combines with the argument in
 * SaveableStateHolderImpl.c, MapSaverKt.a or RememberSaveableKt.a.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
   // selects which lambda body invoke runs
   public final int a;
   public final Object b;

   public d_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke(Object p1) {
      Object target;
      switch(this.a) {
      case 0:
         target = this.b;
         return SaveableStateHolderImpl.c((SaveableStateHolderImpl)target, p1);
      case 1:
         // The argument order flips here: the incoming List comes first and the captured Function1
         // second.
         target = this.b;
         return MapSaverKt.a((List)p1, (Function1)target);
      // Any selector other than 0 or 1 lands here and needs a Saver target and a MutableState
      // argument.
      default:
         target = this.b;
         return RememberSaveableKt.a((Saver)target, (MutableState)p1);
      }
   }
}
