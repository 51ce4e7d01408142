/*
 * Property reference whose get casts the receiver to FormState and returns its zipcode; any other
 * receiver type throws ClassCastException.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object AltZipcodeProperty : PropertyReference1Impl(FormState::class.java, "zipcode", "getZipcode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).zipcode
}
