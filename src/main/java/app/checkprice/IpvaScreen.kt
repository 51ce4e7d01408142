package app.checkprice

/**
 * The steps of the IPVA payment screen. A step's route is its name, so a destination's route
 * gives the step back through valueOf.
 */
enum class IpvaScreen(val route: String) {
    Checkout("Checkout"),
    PaymentOption("PaymentOption"),
    Detail("Detail")
}
