/*
 * Sample composables that show the markdown and HTML text helpers with fixed strings.
 * renderMarkdownPreview stacks one markdown block, one highlighted HTML line and two mixed-style
 * lines in a column. renderSurfacePreview composes that same column inside a Surface, so the text
 * is seen over the app's surface background.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun renderMarkdownPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MarkdownText(markdown = "markdown text")
        // The <highlight> tag marks the span that highlightColor and highlightStyle apply to; the
        // rest keeps the base style, and maxLines = 1 keeps the line from wrapping.
        HtmlText(
            text = "Até 12x <highlight>R$ 406,56</highlight> cartão Aurora",
            modifier = Modifier.padding(bottom = 15.dp),
            highlightColor = AppTheme.colors.stateE,
            textAlign = TextAlign.Center,
            highlightStyle = "HIGHLIGHT",
            fontSize = 16.sp,
            maxLines = 1
        )

        // Here the highlighted span opens the string, so only the trailing text keeps the default
        // style.
        TextMixedStyle(
            text = "<highlight>My text with 20.sp and other color</highlight> this part with 14.sp and default color",
            highlightFontSize = 20.sp,
            highlightFontWeight = FontWeight.Bold,
            highlightFontColor = Color.Red,
        )

        // Two highlighted spans are interleaved with default text, showing that each tagged span
        // is styled on its own.
        TextMixedStyle(
            text = "this <highlight>part</highlight> with 14.sp and default color <highlight>My text with 20.sp and other color</highlight> continue with default text style 14.sp and default color",
            highlightFontSize = 20.sp,
            highlightFontStyle = FontStyle.Normal,
            highlightFontWeight = FontWeight.Bold,
            highlightFontColor = Color.Black,
        )
    }
}

@Composable
fun renderSurfacePreview() {
    // The Surface supplies the background, so renderMarkdownPreview sets none itself.
    Surface(color = AppColors.surfaceBackground) {
        renderMarkdownPreview()
    }
}
