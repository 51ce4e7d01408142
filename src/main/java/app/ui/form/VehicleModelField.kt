/*
 * Draws SelectFieldForm, a tappable field that looks like a dropdown, and a preview that shows a
 * one-field Form inside AppTheme. SelectFieldForm keeps no state of its own. The caller passes
 * currentText and gets taps through itemClick, so the caller must supply the new text after a
 * choice is made. Whether currentText is empty decides three things together: whether the small
 * label shows, what the main line shows and in which colour, and the colour of the underline.
 */
package app.ui.form

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FieldVehicleModelPreview() {
    // remember keeps the same FormState across recompositions of the preview; nothing here changes
    // it.
    val form = remember {
        mutableStateOf(FormState())
    }

    AppTheme {
        // The one field has null text, null value and no validators, so the preview shows its
        // empty state.
        Form(
            formValues = form.value,
            fields = listOf(
                FieldVehicleModel(
                    id = "id",
                    text = null,
                    value = null,
                    itemClick = { },
                    validators = listOf(),
                ),
            ),
        )
    }
}

@Composable
fun SelectFieldForm(
    modifier: Modifier,
    label: String,
    currentText: String,
    itemClick: () -> Unit,
) {
    // The label is hidden with alpha 0 instead of being left out, so it still takes its row height
    // and the layout does not shift when text first appears.
    val labelAlpha = if (currentText.isNotEmpty()) 1f else 0f

    // The whole column is clickable, spacers included, so a tap anywhere in the field calls
    // itemClick.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .clickable { itemClick() },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(20.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column the row width left after the 20dp spacer and the arrow,
            // so long text is cut to one line instead of pushing the arrow out of view.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(labelAlpha),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
                // With empty currentText the label is shown here as a placeholder in the secondary
                // colour; for example "" shows the label, while "ABC" shows "ABC" in the primary
                // colour.
                Text(
                    text = currentText.takeIf { it.isNotEmpty() } ?: label,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (currentText.isNotEmpty())
                        AppTheme.colors.textPrimary else AppTheme.colors.textSecondary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
            }

            Spacer(Modifier.width(20.dp))

            // ContentScale.None draws the icon at its own size inside the 14dp height, and the
            // SrcIn tint paints its shape in the accent colour.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                contentDescription = "arrow",
                modifier = Modifier
                    .wrapContentWidth()
                    .height(14.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(AppColors.accent, BlendMode.SrcIn),
            )
        }

        // The 1dp underline uses the divider colour while currentText is empty and the accent
        // colour once it has text.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    if (currentText.isEmpty())
                        AppColors.divider
                    else
                        AppColors.accent,
                )
        )

        Spacer(Modifier.height(10.dp))
    }
}
