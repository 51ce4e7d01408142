/*
 * Serves as a two-argument callback that takes a SaverScope and an AnchoredDraggableState. It
 * forwards both to one of three Companion methods picked by a tag fixed at construction, and
 * captures no other state.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int a;

    public d_2(int i) { this.a = i; }

    @Override
    public final Object invoke(Object first, Object second) {
        // Tags 0 and 1 map directly, and every other value, for example 2 or 5, falls to the
        // default branch.
        switch (this.a) {
            case 0: return ((AnchoredDraggableState.Companion) null).a((SaverScope) first, (AnchoredDraggableState) second);
            case 1: return ((AnchoredDraggableState.Companion) null).b((SaverScope) first, (AnchoredDraggableState) second);
            default: return ((AnchoredDraggableState.Companion) null).d((SaverScope) first, (AnchoredDraggableState) second);
        }
    }
}
