/*
 * Holds one immutable snapshot of an address form with plates, amount and billing configuration
 * id; being a data class, it gets value equality and copy.
 */
package app.state

data class FormState(
    val origin: String,
    val name: String,
    val telephone: String,
    val zipcode: String,
    val street: String,
    val number: String,
    val complement: String,
    val district: String,
    val city: String,
    val uf: String,
    val instructions: String,
    val termsAccepted: String,
    val registrationPlates: List<String>,
    val amount: Float,
    val billingConfigurationId: Long,
    val replaceReason: String,
)
