/*
 * Property reference for FormState.zipcode. Its get casts the receiver to FormState and returns
 * that zipcode.
 */
package app.tag.ui

import kotlin.jvm.internal.PropertyReference1Impl
import app.state.FormState

object ZipcodeAccessor : PropertyReference1Impl(FormState::class.java, "zipcode", "getZipcode()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as FormState).zipcode
    }
}
