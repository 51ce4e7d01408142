package app.ui3

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font size bounds of TextAutoResize, in sp, with a fixed 1sp step. When max is not above min the
 * check runs against min lowered by 1sp, so equal bounds (for example 12sp and 12sp) are accepted
 * and the text keeps that one size.
 */
data class TextSizeRange(
    val min: TextUnit,
    val max: TextUnit,
) {
    val step: TextUnit = defaultStep

    init {
        val checkedMin = if (max.value <= min.value) (min.value - 1).sp else min
        require(checkedMin.value < max.value) { "min should be less than max, $this" }
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    override fun toString(): String = "FontSizeRange(min=$min, max=$max, step=$step)"

    companion object {
        val defaultStep: TextUnit = 1.sp
    }
}
