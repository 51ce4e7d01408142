/*
 * Function1 that stores one target object and, on invoke, casts it to the type the selected case
 * needs, then passes it with the argument to a static helper. One class serves eleven cases:
 * nested movable content, snapshot flow, composer, movable content state, recomposer, and five
 * snapshot mutable state kinds.
 */
package androidx.compose.runtime;

import androidx.collection.d1_2;

import kotlin.jvm.functions.Function1;

public final class p_2 implements Function1 {
   // selects which lambda body invoke runs
   public final int a;
   /**
    * Its runtime type must match the case chosen by a, for example a Recomposer for case 5, or the
    * cast in invoke throws.
    */
   public final Object b;

   public p_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke(Object p1) {
      Object target;
      switch(this.a) {
      case 0:
         target = this.b;
         return NestedContentMap.a((MovableContentStateReference)target, (NestedMovableContent)p1);
      case 1:
         target = this.b;
         return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.g((d1_2)target, p1);
      case 2:
         target = this.b;
         return ComposerImpl.e(target, p1);
      case 3:
         target = this.b;
         return MovableContentState.a((MovableContentState)target, (MovableContentStateReference)p1);
      case 4:
         target = this.b;
         return Recomposer.d((ControlledComposition)target, p1);
      case 5:
         target = this.b;
         return Recomposer.h((Recomposer)target, (Throwable)p1);
      // Cases 6 to 9 cast the argument to Double, Float, Integer or Long in turn; a value of
      // another boxed type throws ClassCastException.
      case 6:
         target = this.b;
         return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl)target, (Double)p1);
      case 7:
         target = this.b;
         return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl)target, (Float)p1);
      case 8:
         target = this.b;
         return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl)target, (Integer)p1);
      case 9:
         target = this.b;
         return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl)target, (Long)p1);
      // Any selector above 9, or below 0, reaches SnapshotMutableStateImpl.a with p1 uncast.
      default:
         target = this.b;
         return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl)target, p1);
      }
   }
}
