package texts

/**
 * The screen a city text belongs to; [rawValue] is its name in the cities strings
 * (the "cities_strings" remote value, see AppConfig2.getText).
 */
enum class ResourceCategory(val rawValue: String) {
    ActivationDetail("activationDetail"),
    ActivationDetailWarning("activationDetailWarning"),
    ActivationFunds("activationFunds"),
    CancelOrder("cancelOrder"),
    HelpSubmenu("helpSubmenu"),
    OrderProduct("orderProduct"),
}
