/*
 * Renders a titled radio group for a form and keeps the chosen option in Compose state. On first
 * composition the state is seeded from the base field's current selection. Each option becomes a
 * clickable custom radio button whose click is handed to a remembered ClickAction that gets the
 * shared state, the option and this field. A button shows as selected when the state equals that
 * option's id.
 */
package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.ClickAction
import br.com.dormerix.zonaazul.model.form.FormOption

class RadioFieldComponent(
    override val id: String,
    val title: String,
    override val hint: String? = null,
    override val validators: List<Any>,
    private val options: List<FormOption>?,
) : BaseFormField() {
    val modifier = Modifier

    /**
     * Exposes the constructor options to the base class, so a null list stays null rather than
     * becoming empty.
     */
    override fun getOptions(): List<Any?>? = options

    @Composable
    override fun Content() {
        super.Content()

        // remember has no keys, so the initial selection is read once per composition lifetime;
        // later changes to the base selection do not reset it unless the click action writes the
        // state.
        val defaultSelectedValue = remember { mutableStateOf(getSelectedOption()) }
        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            )
            // With null options only the title is drawn.
            options?.forEach { option ->
                val onClick = remember(option, this@RadioFieldComponent) {
                    // Keyed on option and field, so recomposition reuses the same action instead
                    // of building a new one each pass.
                    ClickAction(defaultSelectedValue, option, this@RadioFieldComponent, 4)
                }
                CustomRadioButton(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = { onClick() }),
                    option = option,
                    selected = defaultSelectedValue.value == option.id,
                )
            }
        }
    }
}
