/*
 * Holds a text size range as packed TextUnit longs for min and max plus a 1 sp step shared by all
 * instances, checks the values in the constructor, and compares, hashes and prints by all three.
 */
package app.ui3;

import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import tw.StringBuilderUtils;

public final class TextSizeRange {
    /**
     * Computed once at class load and given to every instance as its step.
     */
    public static final long defaultStep = TextUnitKt.getSp(1);
    public final long min;
    public final long max;
    public final long step;

    public TextSizeRange(long min, long max) {
        // Fields are set before any check so that the error messages, built from toString, show
        // the actual values instead of zeros.
        this.min = min;
        this.max = max;
        this.step = defaultStep;
        TextUnitKt.checkArithmetic_NB67dxo(max, min);
        if (Float.compare(TextUnit.getValue_impl(max), TextUnit.getValue_impl(min)) <= 0) {
            min = TextUnitKt.getSp(TextUnit.getValue_impl(min) - 1);
        }
        TextUnitKt.checkArithmetic_NB67dxo(min, max);
        if (Float.compare(TextUnit.getValue_impl(min), TextUnit.getValue_impl(max)) >= 0) {
            throw new IllegalArgumentException(("min should be less than max, " + this).toString());
        }
        if (!(TextUnit.getValue_impl(this.step) > 0.0f)) {
            throw new IllegalArgumentException(("step should be greater than 0, " + this).toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextSizeRange)) {
            return false;
        }
        TextSizeRange textSizeRange = (TextSizeRange) other;
        // Compares the packed long values, so both the unit type and the number must match.
        if (!TextUnit.equals_impl0(this.min, textSizeRange.min) || !TextUnit.equals_impl0(this.max, textSizeRange.max) || !TextUnit.equals_impl0(this.step, textSizeRange.step)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: min hash a, max hash b and step hash c give (a*31 + b)*31 + c, the usual
        // 31-based combination.
        return TextUnit.hashCode_impl(this.step) + ((TextUnit.hashCode_impl(this.max) + (TextUnit.hashCode_impl(this.min) * 31)) * 31);
    }

    @Override
    public final String toString() {
        String minText = TextUnit.toString_impl(this.min);
        String maxText = TextUnit.toString_impl(this.max);
        String stepText = TextUnit.toString_impl(this.step);
        return com.google.android.gms.internal.vision.q0_2.q(
                StringBuilderUtils.builderOf("FontSizeRange(min=", minText, ", max=", maxText, ", step="), stepText, ")");
    }
}
