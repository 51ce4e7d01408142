/*
 * Exposes FormState.instructions as a read-only property reference through the single shared
 * instance; get casts its receiver to FormState, so any other receiver throws ClassCastException.
 */
package app.tag.ui

import app.state.FormState
import kotlin.jvm.internal.PropertyReference1Impl

class InstructionsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance = InstructionsProperty(FormState::class.java, "instructions", "getInstructions()Ljava/lang/String;", 0)
    }

    override fun get(receiver: Any): Any? {
        return (receiver as FormState).instructions
    }
}
