/*
 * Property reference returning origin from a FormState; a receiver of any other type fails the
 * cast.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object OriginProperty : PropertyReference1Impl(FormState::class.java, "origin", "getOrigin()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FormState).origin
}
