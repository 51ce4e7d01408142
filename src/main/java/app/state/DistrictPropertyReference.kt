/*
 * Exposes FormState's district as a one-argument property reference, with a single shared INSTANCE
 * for callers.
 */
package app.state

import kotlin.jvm.internal.PropertyReference1Impl

class DistrictPropertyReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        val form = receiver as FormState
        return form.district
    }

    companion object {

        @JvmField
        val INSTANCE: DistrictPropertyReference =
            DistrictPropertyReference(FormState::class.java, "district", "getDistrict()Ljava/lang/String;", 0)
    }
}
