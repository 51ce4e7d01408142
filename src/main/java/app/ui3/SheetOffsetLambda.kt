/*
 * Computes the horizontal offset of a swipeable sheet from a Density. The swipe offset is always
 * added. When half-width mode is on and not suppressed, half of slideWidth is added; otherwise a
 * small bounce shift driven by bounceAnimation is added.
 */
package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.pow
import kotlin.math.roundToInt

class SheetOffsetLambda(
    @JvmField val swipeableState: SwipeableState<*>,
    @JvmField val bounceAnimation: Animatable<Float, *>,
    @JvmField val halfWidthEnabled: Boolean,
    @JvmField val halfWidthSuppressed: Boolean
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        val offset: Int = swipeableState.offset.value.roundToInt()
        val progress: Float = bounceAnimation.value
        val shift: Number
        if (progress == 0.0f) {
            shift = 0
        } else {
            // parabola that peaks at progress 0.5
            val one = 1f
            // At progress 0.5 this is 1 - 0² = 1, the full 9dp shift. At 0.25 it is 1 - 0.25 =
            // 0.75, and at 0 or 1 it is 0.
            val bump = one - (progress * 2 - one).pow(2)
            shift = density.run { 90.dp.toPx() } * bump * 0.1f
        }

        // In half-width mode the bounce shift is ignored entirely.
        return if (halfWidthEnabled && !halfWidthSuppressed) {
            IntOffset(density.run { slideWidth.toPx() }.toInt() / 2 + offset, 0)
        } else {
            // The shift is truncated toward zero when it becomes an Int, so fractional pixels are
            // dropped before the swipe offset is added.
            IntOffset(shift.toInt() + offset, 0)
        }
    }
}
