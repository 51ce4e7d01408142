/*
 * Turns a stored int into a zero-argument Kotlin function whose result depends on kind: kind 1
 * returns whatever ScrollKt.a yields for the value, and every other kind returns the value itself,
 * boxed.
 */
package app.fuel.ui;

import androidx.compose.foundation.ScrollKt;

import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity;

import kotlin.jvm.functions.Function0;

public final class ScrollValueLambda implements Function0 {
    /**
     * Any value other than 0 or 1, negatives included, takes the default branch.
     */
    public final int kind;
    public final int value;

    public ScrollValueLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.value);
            case 1:
                return ScrollKt.a(this.value);
            default: {
                // the activity's static field is read, its value is not used
                int carouselFlag = FineAppealCarouselActivity.carouselFlag;
                return Integer.valueOf(this.value);
            }
        }
    }
}
