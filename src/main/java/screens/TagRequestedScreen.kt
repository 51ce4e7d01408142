/*
 * Confirms that a tag request went through with a shared image and a fixed, centred title in one
 * scrolling column. An optional offer can follow, built from a SimpleText. Its subtitle becomes a
 * line of secondary text, and its title becomes the label of a large brand button. Pressing that
 * button calls onRequest and does nothing else here.
 */
package screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tag.ui.TagUiSingletons
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.jalravo.bhz.R

/**
 * Confirmation that the tag was requested. When an offer [text] is present (title and subtitle),
 * it is shown under the confirmation with a button that accepts it through [onRequest].
 */
@Composable
fun TagRequestedScreen(
    modifier: Modifier = Modifier,
    text: SimpleText?,
    onRequest: () -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        item(content = TagUiSingletons.tagRequestedImage)
        item {
            Text(
                text = stringResource(R.string.toll_tag_subscribe_complete),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // With no text the screen ends after the confirmation and shows no button, so onRequest
        // cannot be called.
        if (text != null) {
            // The subtitle is optional on its own: a text whose subtitle is null still gets the
            // button, just with no line above it.
            text.subtitle?.let { subtitle ->
                item {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 10.dp),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            item {
                // The offer's title is the button label, and the button fills the width less 20 dp
                // on each side.
                RoundButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    text = text.title,
                    style = "BRAND",
                    size = "LARGE",
                    click = onRequest,
                )
            }
        }
    }
}
