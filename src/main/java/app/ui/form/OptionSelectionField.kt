/*
 * Keeps a multiple-choice answer in an OptionSelectionState and redraws the check buttons from
 * that state's published selection. A tap goes through toggle, which edits the working id and text
 * lists, then republishes a copy of the ids and the joined summary. Republishing makes Content
 * recompose with the new checked set. getText and getSelectedOption read only the published
 * values, so the form sees a change only after toggle has republished it.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.FormOption

/**
 * A multiple-choice question drawn as rounded check buttons (ROUNDED_CHECK_BUTTON): [text] above
 * one button per option; a tap checks or unchecks the option. The checked options live in an
 * [OptionSelectionState] (ids as the field's value, texts joined as its text), and every change
 * reports (id, whether any option is checked) through [onCallback]. [label] is the analytics name.
 */
class OptionSelectionField(
    override val id: String,
    private val options: List<FormOption>?,
    val label: String? = null,
    override val validators: List<Any?>,
    private val text: String,
    private val onCallback: ((String, Boolean) -> Unit)? = null,
) : BaseFormField() {

    /**
     * Created once with the field, so the checked options last as long as this field object, not
     * just one composition.
     */
    val state = OptionSelectionState()

    private fun toggle(option: FormOption) {
        // An option without an id cannot be stored, so tapping it changes nothing and no callback
        // fires.
        val optionId = option.id ?: return
        // Ids and texts share positions, so this index removes the matching text too. For example,
        // with ids [a, b] and texts [A, B], tapping b removes index 1 from both, leaving [a] and
        // [A].
        val index = state.selectedIds.indexOf(optionId)
        if (index >= 0) {
            state.selectedIds.removeAt(index)
            state.selectedTexts.removeAt(index)
        } else {
            state.selectedIds.add(optionId)
            state.selectedTexts.add(option.text)
        }
        // Editing selectedIds alone does not change the state value, so without this publish of a
        // copy Content would not redraw.
        state.updateSelection(state.selectedIds)
        // Null texts are dropped, so an option with an id but no text counts as checked yet adds
        // nothing to the summary; texts [A, null, C] give "A, C".
        state.updateSummary(state.selectedTexts.filterNotNull().joinToString(", "))
        // Runs after publishing, so a callback that reads getText or getSelectedOption sees the
        // new values; the Boolean turns false once the last option is unchecked.
        onCallback?.invoke(id, state.selectedIds.isNotEmpty())
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        super.Content()
        // Reading the state value here subscribes Content to it, so every publish in toggle
        // redraws the buttons.
        val selected = state.selection.value
        Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 10.dp)) {
            Text(
                text = text,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(bottom = 10.dp)
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // A null options list draws the question text with no buttons.
                options.orEmpty().forEach { option ->
                    val checked = option.id != null && option.id in selected
                    Text(
                        text = option.text ?: "",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (checked) Color.White else AppTheme.colors.textPrimary,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(if (checked) AppColors.brand else Color.Transparent)
                            .border(1.dp, AppColors.brand, RoundedCornerShape(20.dp))
                            .clickable { toggle(option) }
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }

    /**
     * Texts appear in the order they were checked, not in the order of the options.
     */
    override fun getText(): String = state.summary.value

    /**
     * Nothing checked gives null rather than an empty list; otherwise the result is the published
     * copy of the ids, in check order.
     */
    override fun getSelectedOption(): Any? = state.selection.value.takeIf { it.isNotEmpty() }

    override fun getOptions(): List<Any?>? = options
}
