/*
 * Stores a float and an object and acts as a two-argument function. Tag 0 reads the object as a
 * Density and both arguments as Floats for CarouselKt.l. Any other tag reads it as a String, and
 * the arguments as a Composer and an Integer, for basicTextFieldSuffix.
 */
package androidx.compose.material3.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

import app.ui3.DevelopmentComposeKt;

public final class g_2 implements Function2 {
    // Selects which body this instance forwards to.
    public final int a;
    public final Object c;
    public final float b;

    public g_2(float f, int i, Object target) {
        this.a = i;
        this.c = target;
        this.b = f;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                return CarouselKt.l((Density) this.c, this.b, ((Float) p1).floatValue(), ((Float) p2).floatValue());
            default:
                return DevelopmentComposeKt.basicTextFieldSuffix((String) this.c, this.b, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
