package app.sheet

/** Dismiss listener of InsuranceBottomSheet; DelayedAction casts it back to its implementation. */
fun interface InsurerDismissListener {
    fun onDismiss()
}
