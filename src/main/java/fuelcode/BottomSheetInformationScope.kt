package fuelcode

/**
 * Which information sheet the fueling code screen shows over its content: the help topics or the
 * cancel confirmation.
 */
enum class BottomSheetInformationScope {
    Help,
    Cancel
}
