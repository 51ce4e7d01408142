/*
 * Property reference object whose get returns the instructions of a FormState.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

internal object InstructionsPropertyReference : PropertyReference1Impl(FormState::class.java, "instructions", "getInstructions()Ljava/lang/String;", 0) {
    /**
     * Any receiver that is not a FormState fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as FormState).instructions
}
