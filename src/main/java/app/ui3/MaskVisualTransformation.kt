/*
 * Shows input through a mask by inserting the mask's non-'#' characters between typed characters,
 * and pairs the result with MaskOffsetMapping for cursor positions.
 */
package app.ui3

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskVisualTransformation(val mask: String) : VisualTransformation {

    private val specialSymbolsIndices = mask.indices.filter { mask[it] != '#' }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        text.forEach { char ->
            while (specialSymbolsIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char

            maskIndex++
        }
        return TransformedText(AnnotatedString(out), MaskOffsetMapping(this))
    }
}
