package app.sheet

/** Told when the number-wheel sheet closes, with the picked zero-based position (-1: none). */
fun interface NumberWheelDismissListener {
    fun onDismiss(sheet: InsurerNumberWheelBottomSheet, position: Int)
}
