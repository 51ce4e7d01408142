/*
 * Holds every account form input as text, including termsAccepted, which the validation compares
 * against the exact string "true".
 */
package account

data class AccountFormState(val name: String,
                            val email: String,
                            val document: String,
                            val telephone: String,
                            val password: String,
                            val confirmPassword: String,
                            val birthdate: String,
                            val unspecified: String,
                            val termsAccepted: String)
