/*
 * Returns, on each invoke, the colour between startColor and endColor at the stored fraction,
 * boxed as a Color.
 */
package app.ui3;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ColorLerpProvider implements Function0 {
    public final long startColor;
    public final long endColor;
    public final float fraction;

    public ColorLerpProvider(long startColor, long endColor, float fraction) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.fraction = fraction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The colour reaches the end colour once the fraction hits 0.4.
        float coerced = ((Number) RangesKt.coerceIn(this.fraction / 0.4f, RangesKt.rangeTo(0.0f, 1.0f))).floatValue();
        // Example: fraction 0.2 gives 0.5, the midpoint; 0.9 gives 2.25, clamped to 1; a negative
        // fraction clamps to 0, the start colour.
        return Color.box_impl(ColorKt.lerp_jxsXWHM(this.startColor, this.endColor, coerced));
    }
}
