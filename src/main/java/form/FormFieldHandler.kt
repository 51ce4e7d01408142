package form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Selection state of a form whose fields are picked from a list (ClickAction kind 6): the id and
 * analytics name of the picked field and whether a field is selected ("true"/"false").
 * [onInterruption] is told the interruption ref of a picked field before the selection changes.
 */
class FormFieldHandler(
    val onInterruption: ((String?) -> Unit)? = null,
) {
    val fieldId: MutableState<String> = mutableStateOf("")
    val fieldName: MutableState<String?> = mutableStateOf(null)
    val selectedFlag: MutableState<String> = mutableStateOf("false")

    fun setFieldId(id: String) {
        fieldId.value = id
    }

    fun setSelectedFlag(flag: String) {
        selectedFlag.value = flag
    }
}
