/*
 * Bundles eleven argument-free callbacks, each of which calls one DragGestureDetectorKt helper
 * selected by a tag set at construction. No other state is held, so instances with equal tags
 * behave the same.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class i_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int a;

    public i_2(int i) { this.a = i; }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: return DragGestureDetectorKt.k();
            case 1: return DragGestureDetectorKt.n();
            case 2: return DragGestureDetectorKt.c();
            case 3: return DragGestureDetectorKt.b();
            case 4: return DragGestureDetectorKt.l();
            case 5: return DragGestureDetectorKt.d();
            case 6: return DragGestureDetectorKt.s();
            case 7: return DragGestureDetectorKt.f();
            // Tag 8 and the default branch call helpers that return primitive booleans.
            // Boolean.valueOf boxes them so they fit the Object result of Function0.
            case 8: return Boolean.valueOf(DragGestureDetectorKt.e());
            case 9: return DragGestureDetectorKt.h();
            default: return Boolean.valueOf(DragGestureDetectorKt.a());
        }
    }
}
