/*
 * Shows a full-height column for a requested insurance chat: an optional banner image picked by a
 * density suffix, a bold white disclaimer, a pill-shaped white button and a smaller text link,
 * with flexible space pushing the last three toward the bottom. Both controls report through the
 * single onBackHome callback, the button passing true and the link false, and neither does
 * anything when the callback is null. The disclaimer first has escaped newlines expanded and then
 * goes through the private helper, which shrinks its <small> segments. The preview puts a sample
 * request in a Scaffold on the primary color so the white text shows.
 */
package app.insurer.ui

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.utils.AppUtils
import coil.compose.rememberAsyncImagePainter
import modifiers.roundedCorners
import app.theme.AppColors

@Composable
fun InsurerInformLanding(
    modifier: Modifier = Modifier,
    requested: InsuranceChatRequested? = null,
    onBackHome: ((Boolean) -> Unit)? = null,
) {
    // Read once per composition; it is the key used to pick one entry from the request's image
    // collection below.
    val density = AppUtils.getDensitySuffix()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only drawn when both the request and its image collection are present; otherwise the
        // column starts directly with the spacers.
        requested?.image?.let { images ->
            androidx.compose.foundation.Image(
                painter = rememberAsyncImagePainter(model = images[density]),
                contentDescription = "image",
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        // Takes all vertical space left over inside the full-size column, so the disclaimer,
        // button and link sit at the bottom; the fixed 20dp spacer above keeps a minimum gap when
        // no space is left over.
        Spacer(modifier = Modifier.weight(1f))

        // The two-character sequence backslash-n becomes a real line break before tag parsing, so
        // disclaimers carrying escaped newlines wrap, while real newlines pass through unchanged.
        // Without a disclaimer only the button and link remain under the flexible space.
        requested?.disclaimer?.let { disclaimer ->
            Text(
                text = disclaimer
                    .replace("\\n", "\n")
                    .buildSmallAnnotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 1.4.em,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The button always reports true to onBackHome, which tells it apart from the link below,
        // which reports false.
        Button(
            onClick = { onBackHome?.invoke(true) },
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(100.dp),
            elevation = ButtonDefaults.elevation(0.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = AppColors.primary,
                disabledBackgroundColor = AppColors.primary.copy(alpha = 0.1f),
                disabledContentColor = AppColors.primary,
            ),
        ) {
            // Falls back to a fixed label when the request or its call to action is missing; only
            // one line is kept, so a long title is cut off.
            Text(
                text = requested?.callToAction?.title ?: "Salvar informações",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = "Voltar ao início",
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp)
                .roundedCorners(100.dp)
                .clickable {
                    // false marks the link tap for the caller, as opposed to the button's true;
                    // with no callback the tap is ignored.
                    onBackHome?.invoke(false)
                }
                .align(Alignment.CenterHorizontally),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

// Text between <small> and </small> is rendered at 16sp; an unclosed tag runs to the end.
private fun String.buildSmallAnnotatedString(): AnnotatedString {
    // Tags are matched exactly and case-sensitively; an empty receiver skips the loop and yields
    // an empty AnnotatedString.
    val start = "<small>"
    val end = "</small>"
    return buildAnnotatedString {
        // cursor is the index of the first character not yet appended; each pass consumes one
        // plain run and at most one tagged run.
        var cursor = 0
        while (cursor < this@buildSmallAnnotatedString.length) {
            val startIndex = this@buildSmallAnnotatedString.indexOf(start, cursor)
            // No opening tag remains, so the rest is appended unstyled; a closing tag with no
            // opening tag before it also ends up here as literal text.
            if (startIndex == -1) {
                append(this@buildSmallAnnotatedString.substring(cursor))
                break
            }

            append(this@buildSmallAnnotatedString.substring(cursor, startIndex))
            // The search for the closing tag starts at the opening tag, so the first closing tag
            // after it ends the run; a second opening tag inside the run is kept as literal text.
            val endIndex = this@buildSmallAnnotatedString.indexOf(end, startIndex)
            if (endIndex == -1) {
                withStyle(SpanStyle(fontSize = 16.sp)) {
                    append(this@buildSmallAnnotatedString.substring(startIndex + start.length))
                }
                break
            }

            // Example: for "ab<small>cd</small>e", startIndex is 2 and endIndex is 11, so "ab" is
            // plain, indices 9 to 10 ("cd") are 16sp, the cursor moves to 11 + 8 = 19 and the next
            // pass appends "e" unstyled.
            withStyle(SpanStyle(fontSize = 16.sp)) {
                append(this@buildSmallAnnotatedString.substring(startIndex + start.length, endIndex))
            }
            // Moving past the whole closing tag keeps the tag out of the output and makes the
            // cursor grow on every pass, so the loop ends.
            cursor = endIndex + end.length
        }
    }
}

/**
 * Rendered twice, in night and day UI modes; the sample disclaimer uses real newlines and a closed
 * <small> span over two lines, so both text sizes show.
 */
@Composable
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
fun InsurerInformLandingPreview() {
    val requested = InsuranceChatRequested(
        "Cotação seguro Auto",
        "Entraremos em contato\nvia WhatsApp em breve!\n<small>enquanto isso, salve as informações da apólice\n do seu seguro atual aqui no app!</small>",
        FormCallToAction("Salvar informações"),
        null,
    )
    // The Scaffold's content padding is not passed to the landing screen, which is what the
    // SuppressLint annotation covers.
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = {},
        backgroundColor = AppColors.primary,
    ) {
        InsurerInformLanding(
            requested = requested,
        )
    }
}
