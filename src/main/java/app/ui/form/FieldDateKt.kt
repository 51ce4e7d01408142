/*
 * Draws a date form field as two text lines beside a calendar icon, with a 1dp underline below.
 * The label, the colors and the underline color all depend on whether currentText is empty. The
 * preview wraps Form in AppTheme with one FieldDate and renders it in light and dark mode.
 */
package app.ui.form

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import app.theme.AppColors
import app.theme.AppTheme

/**
 * Only draws from its four inputs and has no click or change callback, so any picking must be
 * handled by the caller through modifier.
 */
@Composable
fun FieldDatePicker(
    modifier: Modifier,
    label: String,
    currentText: String,
    requiresAttention: Boolean
) {
    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(top = 7.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding keeps a 5dp gap between the text and the underline drawn after this
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the 20dp spacer and the 16dp
            // icon, so the icon stays pinned at the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When empty, this line still takes space at 12sp with a blank string, so the
                // field keeps the same height filled or not. For example, label "Name" and
                // currentText "" give top "" and bottom "Name"; currentText "ab" gives top "Name"
                // and bottom "ab".
                Text(
                    text = if (currentText.isEmpty()) "" else label,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (currentText.isEmpty())
                        AppColors.paletteColorUpperA0
                    else
                        AppColors.paletteColorUpperV0,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = if (currentText.isEmpty()) label else currentText,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (currentText.isEmpty())
                        AppColors.paletteColorUpperA0
                    else
                        AppColors.paletteColorUpperV100,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }
            Spacer(Modifier.width(20.dp))
            // A null contentDescription leaves the icon out of accessibility, and SrcIn tinting
            // recolors its drawn pixels to paletteColorUpperV0 in every state.
            Image(
                painter = painterResource(R.drawable.field_calendar),
                contentDescription = null,
                modifier = Modifier.width(16.dp).wrapContentSize(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppColors.paletteColorUpperV0, BlendMode.SrcIn)
            )
        }
        // The order of the branches matters: a non-empty value wins, so paletteColorJ shows only
        // when the field is empty and requiresAttention is true.
        val lineColor = when {
            currentText.isNotEmpty() -> AppColors.paletteColorUpperV0
            requiresAttention -> AppColors.paletteColorJ
            else -> AppColors.paletteColorUpperS0
        }
        // A full-width 1dp spacer with a background serves as the underline.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(lineColor)
        )
    }
}
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Light Mode", showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun FieldDatePreview() {
    // remember keeps this state across recompositions of the preview; nothing here assigns to it,
    // so it stays at its first FormValues.
    val formValues = remember {
        mutableStateOf(FormValues())
    }
    AppTheme {
        val formValuesValue = formValues.value
        val dateField = FieldDate("id", "label", null, null, { }, emptyList())

        Form(
            formValues = formValuesValue,
            fields = listOf(dateField)
        )
    }
}
