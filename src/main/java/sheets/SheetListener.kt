package sheets

/** Told when a bottom sheet has closed. */
interface SheetListener {
    fun onSheetClosed()
}
