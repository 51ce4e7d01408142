/*
 * Property reference whose get casts the receiver to FormState and returns replaceReason, throwing
 * on any other receiver type.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object ReplaceReasonProperty : PropertyReference1Impl(FormState::class.java, "replaceReason", "getReplaceReason()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).replaceReason
}
