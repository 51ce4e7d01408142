/*
 * Exposes FormState's complement as a one-argument property reference, with a single shared
 * INSTANCE for callers.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

class ComplementPropertyReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // A receiver that is not a FormState fails here with ClassCastException.
        val form = receiver as FormState
        return form.complement
    }

    companion object {

        @JvmField
        val INSTANCE: ComplementPropertyReference =
            ComplementPropertyReference(FormState::class.java, "complement", "getComplement()Ljava/lang/String;", 0)
    }
}
