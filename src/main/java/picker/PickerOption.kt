package picker

/** An option of a picker list; picking it hands on its value. */
data class PickerOption(val value: Any?)
