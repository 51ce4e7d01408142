/*
 * Captures a Density, a spacing, a CarouselState and two size bounds. On each call it unboxes both
 * Float arguments and hands them, after the five captured values, to CarouselKt.i for tag 0 or to
 * CarouselKt.n for any other tag.
 */
package androidx.compose.material3.carousel;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2 {
    // 0 forwards to CarouselKt.i, anything else to CarouselKt.n.
    public final int a;
    public final Density b;
    public final float c;
    public final CarouselState d;
    public final float e;
    public final float f;

    public j_2(Density density, float spacing, CarouselState state, float minSize, float maxSize, int i) {
        this.a = i;
        this.b = density;
        this.c = spacing;
        this.d = state;
        this.e = minSize;
        this.f = maxSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.a;
        // Both arguments are unboxed before the switch, so a null or non-Float argument throws
        // whatever the tag.
        float floatValue = ((Float) p1).floatValue();
        float floatValue2 = ((Float) p2).floatValue();
        switch (i) {
            case 0:
                return CarouselKt.i(this.b, this.c, this.d, this.e, this.f, floatValue, floatValue2);
            default:
                return CarouselKt.n(this.b, this.c, this.d, this.e, this.f, floatValue, floatValue2);
        }
    }
}
