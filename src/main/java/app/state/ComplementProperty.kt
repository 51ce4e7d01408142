/*
 * Property reference that reads complement from a FormState receiver; the cast throws for any
 * other receiver type.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object ComplementProperty : PropertyReference1Impl(FormState::class.java, "complement", "getComplement()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).complement
}
