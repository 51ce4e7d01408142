package app.account.handlers

import account.AccountFormState
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to termsAccepted; the signature string declares a String getter.
 */
object TermsAcceptedProperty : PropertyReference1Impl(
    AccountFormState::class.java,
    "termsAccepted",
    "getTermsAccepted()Ljava/lang/String;",
    0
) {
    /** The single reference, under the name the account screen reads. */
    val instance: TermsAcceptedProperty
        get() = this

    override fun get(receiver: Any?): Any? {
        // The receiver must be an AccountFormState, or the cast throws ClassCastException.
        return (receiver as AccountFormState).termsAccepted
    }
}
