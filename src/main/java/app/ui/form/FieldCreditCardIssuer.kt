/*
 * Shows a titled list of card-issuer options as a single-choice form field. Each option becomes a
 * RadioImageButton. A tap stores that option's id in local Compose state to drive the highlight,
 * and passes the whole option to the inherited setSelectedOption. Only one id is held at a time,
 * so tapping another row moves the highlight.
 */
package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.FormOption

/**
 * title and options may be null. A null title renders as empty text, and null options leave only
 * the title.
 */
class FieldCreditCardIssuer(
    override val id: String,
    private val title: String?,
    override val validators: List<Validator>,
    private val options: List<FormOption>?,
) : BaseFormField() {

    private val modifier = Modifier

    @Composable
    override fun Content() {
        super.Content()

        // The highlight lives in remember and starts at null, so no row is marked until the first
        // tap. It is kept separately from the value passed to setSelectedOption.
        val selectedText = remember { mutableStateOf<String?>(null) }

        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title ?: "",
                modifier = Modifier,
                color = AppTheme.colors.text,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

            // A 20dp spacer comes before every option, including the first, which separates it
            // from the title.
            options?.forEach {
                Spacer(modifier = Modifier.height(20.dp))
                RadioImageButton(
                    modifier = Modifier
                        .clickable {
                            // Setting the id triggers recomposition, and each row compares its own
                            // id against it. Two options sharing an id would therefore both show
                            // as selected.
                            selectedText.value = it.id
                            setSelectedOption(it)
                        },
                    option = it,
                    selected = selectedText.value == it.id
                )
            }
        }
    }

}
