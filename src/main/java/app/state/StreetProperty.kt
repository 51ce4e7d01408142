/*
 * Property reference returning street from a FormState; a receiver of any other type fails the
 * cast.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object StreetProperty : PropertyReference1Impl(FormState::class.java, "street", "getStreet()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).street
}
