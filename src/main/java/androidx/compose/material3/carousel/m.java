/*
 * Defers an int computed from a stored list. Tag 0 boxes the result of CarouselPagerState.f and
 * any other tag boxes the result of CarouselState.b, each getting the same list on every call.
 */
package androidx.compose.material3.carousel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    // Selects which body this instance forwards to.
    public final int a;
    public final List b;

    public m(List list, int i) {
        this.a = i;
        this.b = list;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Integer.valueOf(CarouselPagerState.f(this.b));
            default:
                return Integer.valueOf(CarouselState.b(this.b));
        }
    }
}
