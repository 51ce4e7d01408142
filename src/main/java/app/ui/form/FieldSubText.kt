/*
 * A display-only form field: it shows the subText string as small, secondary-coloured text and
 * passes the same string to the base field's helper text. It takes no user input of its own.
 */
package app.ui.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

class FieldSubText(
    override val id: String,
    override val subtext: String?,
    val subText: String?,
) : BaseFormField() {

    @Composable
    override fun Content() {
        super.Content()
        // setHelperText runs on every recomposition, even when subText is null, so the base field
        // gets the current string before anything is drawn.
        setHelperText(subText)
        if (subText != null) {
            Text(
                text = subText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = 10.dp),
                color = AppTheme.colors.secondaryTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }
    }

}
