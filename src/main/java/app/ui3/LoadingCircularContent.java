/*
 * Captures the arguments of one LoadingCircularCompose call and repeats it with those values when
 * invoked with a Composer, converting only the change flags.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingCircularContent implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final float strokeWidth;
    public final long color;
    /**
     * trackColor is a nullable boxed Color while color is a raw long, so a track colour can be
     * absent but the main colour cannot.
     */
    public final Color trackColor;
    public final int changed;
    public final int defaults;

    public LoadingCircularContent(Modifier modifier, float size, float strokeWidth, long color, Color trackColor,
            int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.trackColor = trackColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before conversion, e.g. stored flags 4 become 5; defaults goes through
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaymentComposables.LoadingCircularCompose_YUVhjnc(this.modifier, this.size, this.strokeWidth, this.color,
                this.trackColor, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
