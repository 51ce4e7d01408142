/*
 * A read-only form entry that shows an optional remote icon beside optional text, with no input or
 * value of its own. The id and caption come straight from the constructor. The text is also handed
 * to the base class as helper text each time Content composes. The row centres both parts
 * vertically, and Coil loads the icon asynchronously from iconUrl.
 */
package app.ui.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import modifiers.roundedCorners
import app.theme.AppTheme

class FieldLabel(
    id: String,
    caption: String?,
    private val text: String?,
    private val iconUrl: String?,
) : BaseFormField() {

    override val id: String = id

    override val caption: String? = caption

    @Composable
    override fun Content() {
        super.Content()

        // This is called during composition, so the helper text is refreshed whenever this entry
        // recomposes. A null text is passed through unchanged.
        setHelperText(text)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconUrl?.let {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier,
                ) {
                    Image(
                        modifier = Modifier
                            .size(65.dp)
                            .roundedCorners(10.dp)
                            .background(AppTheme.colors.surface),
                        painter = rememberAsyncImagePainter(it),
                        contentDescription = "icon",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }
                // The 15 dp gap sits inside the icon branch, so text without an icon starts flush
                // at the row's start edge.
                Spacer(modifier = Modifier.width(15.dp))
            }

            text?.let {
                // weight(1f) gives the text all the width left after the 65 dp icon and its gap,
                // so long text wraps instead of overflowing the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = text,
                    color = AppTheme.colors.contentPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
