/*
 * Draws a row of pager indicator dots centred in a draw area, and is passed anywhere a DrawScope
 * lambda is accepted. Each dot is a base circle whose alpha depends on its page offset. An
 * inactive-coloured circle is drawn over it, with a radius that grows with the absolute offset.
 * All sizes are dp floats converted to pixels on every draw.
 */
package app.ui3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.support.PagerPageHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * dotDiameter, gap and maxDotRadius are dp values held as plain floats.
 */
class PagerIndicatorPainter(
    private val dotDiameter: Float,
    private val gap: Float,
    private val dotCount: Int,
    private val pagerState: PagerState,
    private val maxDotRadius: Float,
    private val inactiveColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Each dot takes one slot of diameter plus gap. For example, 8dp plus 4dp at density 2
        // gives 24px, so 3 dots span 72px.
        val dotWidthPx = with(drawScope) { (dotDiameter + gap).dp.toPx() }
        val totalWidth = dotWidthPx * dotCount
        val drawScopeCenterX = drawScope.size.width / 2
        val drawScopeCenterY = drawScope.size.height / 2
        // This is the centre of the first dot. With a 200px width and the numbers above, it is 100
        // - 36 + 8 = 72px, and later dots fall at 96px and 120px.
        val start = (drawScopeCenterX - totalWidth / 2) + with(drawScope) { (dotDiameter / 2).dp.toPx() }
        for (i in 0 until dotCount) {
            val pageOffset = PagerPageHelper.getPageOffsetFrom(pagerState, i)
            val normalizeAlpha = 1 - abs(pageOffset)
            val normalizeRadius = abs(pageOffset)
            // Alpha never falls below 0.8. An offset of 0 gives 1, while any offset of 0.2 or more
            // gives 0.8.
            val primaryAlpha = max(0.8f, normalizeAlpha)
            // Clamped so the inner circle is never larger than half of maxDotRadius in pixels. An
            // offset of 0 gives radius 0, and 0.5 gives a quarter.
            val radiusFactor = min(1f, abs(normalizeRadius))
            val center = Offset(
                start + i * dotWidthPx,
                drawScopeCenterY.toFloat()
            )
            drawScope.drawCircle(
                AppColors.indicatorBaseColor,
                with(drawScope) { dotDiameter.dp.toPx() } / 2,
                center,
                alpha = primaryAlpha
            )
            // Drawn after the base circle so it covers it. At offset 0 the radius is 0, so only
            // the base shows.
            drawScope.drawCircle(
                inactiveColor,
                with(drawScope) { maxDotRadius.dp.toPx() } * radiusFactor / 2,
                center
            )
        }
    }

}
