/*
 * Property reference returning the number field of a FormState; a receiver that is not FormState
 * makes the cast throw.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object NumberProperty : PropertyReference1Impl(FormState::class.java, "number", "getNumber()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).number
}
