package app.flows

/**
 * The two steps of the fueling code screen. Each step's [route] is its nav destination and equals
 * the entry name, so a destination route turns back into the step with valueOf.
 */
enum class FuelingStatus(val route: String) {
    /** Typing the pump code. */
    Code("Code"),

    /** Following the started fueling session. */
    Status("Status");

    fun route(): String = route
}
