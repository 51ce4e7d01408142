/*
 * Defers a computation on a stored CarouselPageSize. invoke returns CarouselKt$Carousel$2.a for
 * tag 0 and CarouselKt$Carousel$4.a for any other tag.
 */
package androidx.compose.material3.carousel;

import kotlin.jvm.functions.Function0;

public final class l_2 implements Function0 {
    // Selects which body this instance forwards to.
    public final int a;
    public final CarouselPageSize b;

    public l_2(CarouselPageSize pageSize, int i) {
        this.a = i;
        this.b = pageSize;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return CarouselKt$Carousel$2.a(this.b);
            default:
                return CarouselKt$Carousel$4.a(this.b);
        }
    }
}
