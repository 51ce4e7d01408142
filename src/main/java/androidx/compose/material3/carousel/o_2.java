/*
 * Captures a main-axis size, an Arrangement and an item spacing so a call on them can be passed as
 * a one-argument function of a KeylineListScope. invoke appends the scope to KeylinesKt.a for tag
 * 0 or to KeylinesKt.b otherwise.
 */
package androidx.compose.material3.carousel;

import kotlin.jvm.functions.Function1;

public final class o_2 implements Function1 {
    // 0 forwards to KeylinesKt.a, anything else to KeylinesKt.b.
    public final int a;
    public final float b;
    public final Arrangement c;
    public final float d;

    public o_2(float carouselMainAxisSize, Arrangement arrangement, float itemSpacing, int i) {
        this.a = i;
        this.b = carouselMainAxisSize;
        this.c = arrangement;
        this.d = itemSpacing;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.a;
        // The cast runs before the switch, so an argument that is not a KeylineListScope throws
        // for either tag.
        KeylineListScope keylineListScope = (KeylineListScope) p1;
        switch (i) {
            case 0:
                return KeylinesKt.a(this.b, this.c, this.d, keylineListScope);
            default:
                return KeylinesKt.b(this.b, this.c, this.d, keylineListScope);
        }
    }
}
