/*
 * Exposes FormState.uf as a read-only property reference through the shared instance; get casts
 * its receiver to FormState, so others throw ClassCastException.
 */
package app.tag.ui

import app.state.FormState
import kotlin.jvm.internal.PropertyReference1Impl

class UfProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance = UfProperty(FormState::class.java, "uf", "getUf()Ljava/lang/String;", 0)
    }

    override fun get(receiver: Any): Any? {
        return (receiver as FormState).uf
    }
}
