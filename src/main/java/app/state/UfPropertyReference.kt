/*
 * Property reference object whose get returns the uf of a FormState.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object UfPropertyReference : PropertyReference1Impl(FormState::class.java, "uf", "getUf()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).uf
}
