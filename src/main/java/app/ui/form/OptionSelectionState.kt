package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
 * Selection of a multiple-choice form question: the ids and texts of the checked options (kept in
 * step, one entry per checked option with an id), the published [selection] and the [summary]
 * text ("A, B") the field shows.
 */
class OptionSelectionState {
    val selectedIds: MutableList<String> = mutableListOf()
    val selectedTexts: MutableList<String?> = mutableListOf()

    val selection = mutableStateOf<List<String>>(emptyList())
    val summary = mutableStateOf("")

    /** Publishes a copy of [ids], so later changes to the working list are not seen until the next update. */
    fun updateSelection(ids: List<String>) {
        selection.value = ids.toList()
    }

    fun updateSummary(text: String) {
        summary.value = text
    }

    companion object {
        /**
         * The check buttons of a multiple-choice question inside its FlowRow: one rounded button per
         * option, filled when checked; a tap checks or unchecks it and republishes [state].
         */
        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun optionsContent(options: List<FormOption>, state: OptionSelectionState, scope: FlowRowScope) {
            val selected = state.selection.value
            options.forEach { option ->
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
                        .clickable {
                            val id = option.id ?: return@clickable
                            val index = state.selectedIds.indexOf(id)
                            if (index >= 0) {
                                state.selectedIds.removeAt(index)
                                state.selectedTexts.removeAt(index)
                            } else {
                                state.selectedIds.add(id)
                                state.selectedTexts.add(option.text)
                            }
                            state.updateSelection(state.selectedIds)
                            state.updateSummary(state.selectedTexts.filterNotNull().joinToString(", "))
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
    }
}
