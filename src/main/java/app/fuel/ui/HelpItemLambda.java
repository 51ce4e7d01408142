/*
 * Re-runs the fueling help item composable for one captured carousel at a captured width, using
 * the Composer given to invoke.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.Carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpItemLambda implements Function2 {
    public final Carousel carousel;
    public final float itemWidth;
    public final int changedBits;

    public HelpItemLambda(Carousel carousel, float f, int i) {
        this.carousel = carousel;
        this.itemWidth = f;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        Composer composer = (Composer) p;
        ((Integer) p2).intValue();
        // Bit 0 is set before updateChangedFlags, so a captured mask of 6 becomes 7 and one of 7
        // stays 7; the invoke Integer is unboxed but ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        FuelingUiKt.FuelingHelpItem(carousel, itemWidth, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
