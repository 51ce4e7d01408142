/*
 * Function2 holding one target object that invoke casts per selector and passes, with both
 * arguments, to a Recomposer, snapshot flow, ComposerKt or MovableContentKt helper.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import channels.ChannelSender;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class u_2 implements Function2 {
   // selects which lambda body invoke runs
   public final int a;
   public final Object b;

   public u_2(Object target, int i) {
      this.a = i;
      this.b = target;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int a = this.a;
      Object target = this.b;
      // Cases 0 and 1 both take a Set and a Snapshot and differ only in the target type,
      // Recomposer or ChannelSender. Case 2 expects an Integer first, and any other selector needs
      // a MovableContent target with a Composer and an Integer.
      switch(a) {
      case 0:
         return Recomposer$recompositionRunner$2.f((Recomposer)target, (Set)p1, (Snapshot)p2);
      case 1:
         return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.f((ChannelSender)target, (Set)p1, (Snapshot)p2);
      case 2:
         return ComposerKt.a((RememberManager)target, (Integer)p1, p2);
      default:
         return MovableContentKt.p((MovableContent)target, (Composer)p1, (Integer)p2);
      }
   }
}
