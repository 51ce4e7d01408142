/*
 * Comparator that orders Invalidation objects by delegating to ComposerImplKt.a; both arguments
 * must be Invalidation or the cast throws.
 */
package androidx.compose.runtime;

import java.util.Comparator;

public final class g_2 implements Comparator {
   @Override
   public final int compare(Object p1, Object p2) {
      return ComposerImplKt.a((Invalidation)p1, (Invalidation)p2);
   }
}
