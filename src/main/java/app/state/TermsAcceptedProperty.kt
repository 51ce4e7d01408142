/*
 * Property reference whose get casts the receiver to FormState and returns termsAccepted, throwing
 * on any other receiver type.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object TermsAcceptedProperty : PropertyReference1Impl(FormState::class.java, "termsAccepted", "getTermsAccepted()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).termsAccepted
}
