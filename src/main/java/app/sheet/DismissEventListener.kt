package app.sheet

/** Listener of InfoOverlayView, told when the sheet is dismissed. */
fun interface DismissEventListener {
    /** The sheet was dismissed. */
    fun onDismiss()
}
