package app.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * A form text field. [text] is what the field holds (the caller stores edits through [setText]);
 * a non-null [value] is put into the field once, when it is first shown. [mask] lays the raw text
 * out on its '#' slots ("###.###.###-##" shows 12345678901 as 123.456.789-01) while the field keeps
 * the raw characters; with a mask, input is cut to the mask's slot count, else to [maxLength].
 * [onChange] gets every accepted edit.
 */
@Composable
fun Modifier.BasicComposeTextField(
    height: Dp,
    placeholder: String,
    mask: String?,
    text: String,
    value: String?,
    prefix: String?,
    keyboardType: KeyboardType,
    isError: Boolean,
    setText: (String) -> Unit,
    maxLength: Int,
    onChange: (String) -> Unit,
) {
    LaunchedEffect(value) {
        if (value != null && text != value) {
            setText(value)
        }
    }
    val limit = mask?.count { it == '#' }?.coerceAtMost(maxLength) ?: maxLength
    TextField(
        value = text,
        onValueChange = { typed ->
            val accepted = typed.take(limit)
            setText(accepted)
            onChange(accepted)
        },
        modifier = this.fillMaxWidth().heightIn(min = height),
        placeholder = { Text(placeholder) },
        label = if (text.isNotEmpty()) ({ Text(placeholder) }) else null,
        leadingIcon = prefix?.let { p -> { Text(p) } },
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (mask.isNullOrEmpty()) VisualTransformation.None else MaskTransformation(mask),
    )
}

/** Shows raw text on the '#' slots of [mask]; the literal characters between slots are added. */
private class MaskTransformation(private val mask: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val out = StringBuilder()
        // rawToOut[i] = position in the shown text of raw character i; the last entry is the end.
        val rawToOut = IntArray(raw.length + 1)
        var r = 0
        for (c in mask) {
            if (r >= raw.length) break
            if (c == '#') {
                rawToOut[r] = out.length
                out.append(raw[r])
                r++
            } else {
                out.append(c)
            }
        }
        while (r < raw.length) {
            rawToOut[r] = out.length
            out.append(raw[r])
            r++
        }
        rawToOut[raw.length] = out.length
        val shown = out.toString()
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = rawToOut[offset.coerceIn(0, raw.length)]

            override fun transformedToOriginal(offset: Int): Int {
                var i = 0
                while (i < raw.length && rawToOut[i] < offset) i++
                return i
            }
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
