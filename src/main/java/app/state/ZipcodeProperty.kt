/*
 * Property reference whose get casts the receiver to FormState and returns zipcode; a receiver of
 * another type throws.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object ZipcodeProperty : PropertyReference1Impl(FormState::class.java, "zipcode", "getZipcode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).zipcode
}
