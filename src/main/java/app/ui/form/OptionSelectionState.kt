package app.ui.form

import androidx.compose.runtime.mutableStateOf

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
}
