package app.ui3;

import androidx.compose.ui.unit.Dp;

/**
 * Sizes shrink as the names grow, with SmallSize at 90dp and LargeSize at 30dp.
 */
public abstract class SizeTokens {
    public static final float SmallSize = 90f; // a Dp value, in dp
    public static final float MediumSize = 60f; // a Dp value, in dp
    public static final float LargeSize = 30f; // a Dp value, in dp
}
