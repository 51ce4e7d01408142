package vehicle.edit

/**
 * The pickers of the vehicle form, each shown in the form's bottom sheet; label is the step's key
 * as the logs print it.
 */
enum class RegisterStep(val label: String) {
    INFORMATION("information"),
    TYPE("type"),
    MODEL("model"),
    YEAR("year"),
    VERSION("version"),
    FUEL("fuel"),
    UF("uf"),
    CANCEL_TAG("cancel_tag"),
}
