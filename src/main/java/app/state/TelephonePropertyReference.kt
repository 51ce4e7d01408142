/*
 * Property reference object whose get returns the telephone of the FormState it receives.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object TelephonePropertyReference : PropertyReference1Impl(FormState::class.java, "telephone", "getTelephone()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).telephone
}
