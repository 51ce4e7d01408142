package app.checkprice

/**
 * The steps of the vehicle licensing payment screen. A step's route is its name, so a
 * destination's route gives the step back through valueOf.
 */
enum class LicensingScreen(val route: String) {
    Checkout("Checkout"),
    PaymentOption("PaymentOption"),
    Detail("Detail")
}
