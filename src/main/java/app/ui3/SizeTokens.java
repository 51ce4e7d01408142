package app.ui3;

import androidx.compose.ui.unit.Dp;

/**
 * Sizes shrink as the names grow, with SmallSize at 90dp and LargeSize at 30dp.
 */
public abstract class SizeTokens {
    public static final float SmallSize = Dp.constructor_impl(90);
    public static final float MediumSize = Dp.constructor_impl(60);
    public static final float LargeSize = Dp.constructor_impl(30);
}
