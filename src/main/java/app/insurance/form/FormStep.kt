package app.insurance.form

/**
 * Steps of the insurer form, in screen order; each route is the navigation destination of its
 * step and equals the step's name, so FormStep.valueOf(route) finds it back.
 */
enum class FormStep(val route: String) {
    Insurer("Insurer"),
    DueDate("DueDate"),
    Bonus("Bonus"),
    Policy("Policy")
}
