package app.ui3

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Text that starts at the range's largest size and, while its layout overflows the available
 * space, shrinks by the range's step down to the smallest size; past that the overflow rule
 * applies. Nothing is drawn until the size has settled, so the shrinking is not seen.
 */
@Composable
fun TextAutoResize(
    text: String,
    sizeRange: TextSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    var fontSize by remember(text, sizeRange) { mutableStateOf(sizeRange.max) }
    var settled by remember(text, sizeRange) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (settled) drawContent() },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            if (!settled) {
                val smaller = fontSize.value - sizeRange.step.value
                if ((result.didOverflowWidth || result.didOverflowHeight) && smaller >= sizeRange.min.value) {
                    fontSize = smaller.sp
                } else {
                    settled = true
                }
            }
        },
    )
}
