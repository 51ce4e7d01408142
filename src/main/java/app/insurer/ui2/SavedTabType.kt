package app.insurer.ui2

/**
 * Content of the saved insurer screen's bottom sheet; [label] is the menu action that opens it.
 */
enum class SavedTabType(val label: String) {
    MONTH("MONTH"),
    BONUS("BONUS"),
    DELETE("DELETE"),
    OPTIONS("OPTIONS"),
    PDF_PASSWORD("PDF_PASSWORD")
}
