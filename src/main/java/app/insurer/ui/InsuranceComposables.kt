/*
 * Renders a scrollable details panel from a nullable FormPortoMoreInfoDetail, with a footer button
 * pinned over the panel's bottom edge. The list shows the title, the bullets drawn with
 * InsuranceBulletPoint, and the footer notes. The footer writes its measured size into shared
 * state, and a trailing spacer reads it so the last entries can scroll clear of the footer. A null
 * detail gives an empty title, no bullets or notes, and the default footer title.
 */
package app.insurer.ui

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.form.FormPortoMoreInfoDetail
import app.theme.AppTheme

/**
 * Alignment.Top keeps the dot beside the first line of the text when the text wraps onto several
 * lines.
 */
@Composable
fun InsuranceBulletPoint(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.colors.primaryText,
    dotColor: Color = AppTheme.colors.primaryText,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 8 dp top padding lowers the 6 dp dot toward the first line of the 16 sp text, and
        // the 10 dp end padding separates the dot from the text.
        Canvas(
            modifier = Modifier
                .padding(top = 8.dp, end = 10.dp)
                .size(6.dp),
            onDraw = { drawCircle(color = dotColor) }
        )
        Text(
            text = text,
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun InsuranceQuotePortoCardMoreInfo(
    modifier: Modifier = Modifier,
    detail: FormPortoMoreInfoDetail?,
    function: (() -> Unit)?
) {

    // Holds the footer's size in pixels, written by the footer's onSizeChanged and read by the
    // trailing spacer. It starts at zero, so the spacer has no height until the footer's first
    // measurement triggers a recomposition.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
        ) {
            // The detail's title, its bullet points and footer notes, above the footer's room.
            item {
                Text(
                    text = detail?.title.orEmpty(),
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = AppTheme.colors.primaryText,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // If detail or its list is null, orEmpty turns it into zero items.
            items(detail?.bullets.orEmpty()) { bullet ->
                InsuranceBulletPoint(Modifier.padding(bottom = 10.dp), bullet)
            }
            items(detail?.footerNotes.orEmpty()) { note ->
                Text(text = note, modifier = Modifier.padding(top = 10.dp), color = AppTheme.colors.primaryText, fontSize = 12.sp)
            }
            item {
                // Leaves room at the end of the list for the footer's measured height
                val density = LocalDensity.current
                // Converts the pixel height to dp with the current density. For example, a 168 px
                // footer at density 2.0 gives an 84 dp spacer.
                Spacer(
                    modifier = Modifier.size(
                        width = 50.dp,
                        height = with(density) { boxSize.height.toDp() }
                    )
                )
            }
        }

        // Falls back to the fixed label when the detail, its callToAction or that title is null.
        val title = detail?.callToAction?.title ?: "CONTINUAR"
        // The list fills the whole Box, so this button aligned to BottomCenter sits over the
        // list's end. Each size change rewrites boxSize, and a null function makes the click do
        // nothing.
        FooterButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { newSize ->
                    boxSize = newSize
                },
            title = title,
            content = {
                if (detail?.callToAction?.text != null) {
                    // Shown only when callToAction.text is non-null. It places a fixed bold
                    // heading and a 30 dp gap in the footer's content slot.
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Deseja adquirir o cartão?",
                            color = AppTheme.colors.primaryText,
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            },
            onClick = { function?.invoke() }
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, name = "Dark Mode")
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO, name = "Light Mode")
@Composable
fun InsuranceQuotePortoCardMoreInfoPreview() {
    AppTheme {
    }
}
