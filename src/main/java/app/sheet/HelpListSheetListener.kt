package app.sheet

/** Told by HelpListBottomSheet when its action button is tapped on a sheet that has a button. */
interface HelpListSheetListener {
    fun onAction(index: Int)
}
