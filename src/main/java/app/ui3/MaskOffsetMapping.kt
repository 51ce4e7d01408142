/*
 * Maps cursor positions between raw input and its masked display, reading the mask from the
 * MaskVisualTransformation it belongs to. Each '#' in the mask is one typed character; every other
 * mask character is a display-only literal.
 */
package app.ui3

import androidx.compose.ui.text.input.OffsetMapping

internal class MaskOffsetMapping(private val maskTransformation: MaskVisualTransformation) : OffsetMapping {

    /**
     * Walks the mask until value '#' slots are counted and returns that cut length plus one. If
     * the input outruns the slots, the surplus is added after the full mask. With "##/##", 3 gives
     * 4 and 5 gives 6.
     */
    override fun originalToTransformed(value: Int): Int {
        val lvalue = kotlin.math.abs(value)
        if (lvalue == 0) { return 0 }
        var shadeStr = maskTransformation.mask
        var counter = 0
        val lenght = shadeStr.length
        for (i in 0 until lenght) {
            if (shadeStr[i] == '#') { counter++ }
            if (counter >= lvalue) { shadeStr = shadeStr.substring(0, i); break }
        }
        return if (counter >= lvalue) shadeStr.length + 1 else shadeStr.length + lvalue - counter
    }

    /**
     * Counts the '#' slots in the first value mask characters, plus any characters past the mask's end. With mask "##/##", 4 yields 3.
     */
    override fun transformedToOriginal(value: Int): Int {
        val shadeStr = maskTransformation.mask.take(kotlin.math.abs(value))
        var counter = 0
        val lenght = shadeStr.length
        for (i in 0 until lenght) {
            if (shadeStr[i] == '#') { counter++ }
        }
        return counter + maxOf(0, kotlin.math.abs(value) - maskTransformation.mask.length)
    }
}
