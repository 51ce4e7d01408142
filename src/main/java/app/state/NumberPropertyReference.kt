/*
 * Exposes FormState's number as a one-argument property reference, with a single shared INSTANCE
 * for callers.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

class NumberPropertyReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val form = receiver as FormState
        return form.number
    }

    companion object {

        /**
         * The signature string names the JVM getter that this reference describes.
         */
        @JvmField
        val INSTANCE: NumberPropertyReference =
            NumberPropertyReference(FormState::class.java, "number", "getNumber()Ljava/lang/String;", 0)
    }
}
