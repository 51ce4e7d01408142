package app.insurance.form

/**
 * Steps of the insurer form, in screen order; each route is the navigation destination of its
 * step and equals the step's name, so FormStep.valueOf(route) finds it back.
 */
enum class FormStep(val route: String) {
    Insurer("Insurer"),
    DueDate("DueDate"),
    Bonus("Bonus"),
    Policy("Policy");

    /** Zero-based position of the step in the form. */
    val index: Int
        get() = ordinal

    /** Title of the step shown above the form's progress bar. */
    val label: String
        get() = when (this) {
            Insurer -> "Seguradora"
            DueDate -> "Vencimento"
            Bonus -> "Classe de bônus"
            Policy -> "Apólice"
        }
}
