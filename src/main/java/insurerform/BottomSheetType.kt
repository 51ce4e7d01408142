package insurerform

/** Content of the insurer form's bottom sheet. */
enum class BottomSheetType {
    BONUS,
    PDF_PASSWORD,
    OPTIONS
}
