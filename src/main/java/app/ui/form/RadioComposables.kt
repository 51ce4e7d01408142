/*
 * Draws one option of a radio-style form field as a row: a label that fills the free width, a 22
 * dp selected or unselected icon, and a 1 dp divider beneath it. The caller decides both the
 * selected and the highlighted state, so the composable holds no state of its own. The preview
 * renders a Form with a single radio field in both light and dark mode.
 */
package app.ui.form

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.jalravo.bhz.R
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Clicks can only reach this row through the modifier the caller passes, because nothing here
 * handles input. The two flags are independent, so highlighted=true with selected=false gives a
 * primary-colored divider under an unselected icon.
 */
@Composable
fun CustomRadioButton(
    modifier: Modifier,
    option: FormOption,
    selected: Boolean = false,
    highlighted: Boolean = false,
) {
    // The caller's modifier comes first, so this fixed vertical padding of 20 dp above and 10 dp
    // below is applied inside it. Bottom arrangement keeps the row and the divider together at the
    // bottom.
    Column(
        modifier =
            modifier
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null option text shows as an empty label. weight(1f) gives the text all the width
            // left over after the spacer and icon, so a long label wraps instead of pushing the
            // icon off the edge.
            Text(
                text = option.text ?: "",
                modifier =
                    Modifier
                        .weight(1f),
                color =
                    AppTheme.colors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )

            Spacer(modifier = Modifier.width(20.dp))

            // The selected flag alone picks the drawable.
            Image(
                modifier =
                    Modifier.size(22.dp),
                painter =
                    painterResource(
                        if (selected) {
                            R.drawable.radio_selected
                        } else {
                            R.drawable.radio_unselected
                        },
                    ),
                contentDescription = "",
                contentScale = ContentScale.Fit,
            )
        }
        // This divider is the only visual mark of the highlight.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = if (highlighted) AppTheme.colors.primaryColor() else AppColors.dividerColor),
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO,
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
fun FieldRadioPreview() {
    // remember keeps the form state across recompositions of the preview.
    var formState by remember { mutableStateOf(FormState()) }
    AppTheme {
        // Builds one radio field with id "id" and label "label", offering a single option whose
        // text is "text".
        Form(
            formValues = formState,
            fields =
                listOf(
                    RadioFieldComponent(
                        "id",
                        "label",
                        null,
                        listOf(),
                        listOf(FormOption("", text = "text")),
                    ),
                ),
        )
    }
}
