/*
 * Holds every argument of a carousel composable call so the call can be replayed as a function of
 * a Composer and an int. Which constructor runs fixes the tag: the one taking the spacing before
 * the Modifier sets 0, and the one taking the Modifier first sets 1. invoke passes all twelve
 * stored values, then the Composer and the unboxed int, to CarouselKt.b or CarouselKt.o.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class c_2 implements Function2 {
    // 0 restarts CarouselKt.b, anything else CarouselKt.o.
    public final int a;
    public final CarouselState b;
    public final float d;
    public final Modifier c;
    public final float e;
    public final TargetedFlingBehavior f;
    public final boolean g;
    public final float h;
    public final float i;
    public final PaddingValues j;
    public final Function4 k;
    public final int l;
    public final int m;

    /**
     * Both overloads take the same twelve types, and only the order of the Modifier and the first
     * float tells them apart. Swapping arguments at a call site therefore silently changes the
     * tag.
     */
    public c_2(CarouselState state, float itemSpacing, Modifier modifier, float itemSize, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, float minMagnitude, float maxMagnitude, PaddingValues contentPadding, Function4 content, int changed, int defaults) {
        this.a = 0;
        this.b = state;
        this.d = itemSpacing;
        this.c = modifier;
        this.e = itemSize;
        this.f = flingBehavior;
        this.g = userScrollEnabled;
        this.h = minMagnitude;
        this.i = maxMagnitude;
        this.j = contentPadding;
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }

    /**
     * Apart from the tag, this constructor stores each value in the same field as the constructor
     * above.
     */
    public c_2(CarouselState state, Modifier modifier, float itemSpacing, float itemSize, TargetedFlingBehavior flingBehavior, boolean userScrollEnabled, float minMagnitude, float maxMagnitude, PaddingValues contentPadding, Function4 content, int changed, int defaults) {
        this.a = 1;
        this.b = state;
        this.c = modifier;
        this.d = itemSpacing;
        this.e = itemSize;
        this.f = flingBehavior;
        this.g = userScrollEnabled;
        this.h = minMagnitude;
        this.i = maxMagnitude;
        this.j = contentPadding;
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or the cast or the unboxing throws
        // before either target runs.
        Composer composer = (Composer) p1;
        switch (this.a) {
            case 0:
                // Both branches pass b, d, c in that order, so the spacing comes before the
                // Modifier whichever constructor filled the fields.
                return CarouselKt.b(this.b, this.d, this.c, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, ((Integer) p2).intValue());
            default:
                return CarouselKt.o(this.b, this.d, this.c, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, ((Integer) p2).intValue());
        }
    }
}
