/*
 * Gives property-reference read access to FormData.renavam through the shared INSTANCE. Its get
 * casts the receiver to FormData, so a receiver of any other type, or null, throws instead of
 * returning a value.
 */
package app.vehicle.selection

import kotlin.jvm.internal.PropertyReference1Impl
import vehicle.form.FormData

class RenavamPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FormData).renavam
    }

    companion object {
        @JvmField
        val INSTANCE = RenavamPropertyReference(FormData::class.java, "renavam", "getRenavam()Ljava/lang/String;", 0)
    }
}
