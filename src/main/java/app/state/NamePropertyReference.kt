/*
 * Property reference object whose get returns a FormState's name.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object NamePropertyReference : PropertyReference1Impl(FormState::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).name
}
