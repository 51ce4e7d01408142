/*
 * Exposes FormState.city as a read-only property reference through the shared instance; get casts
 * its receiver to FormState, so any other receiver throws ClassCastException.
 */
package app.tag.ui

import app.state.FormState
import kotlin.jvm.internal.PropertyReference1Impl

class CityProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance = CityProperty(FormState::class.java, "city", "getCity()Ljava/lang/String;", 0)
    }

    override fun get(receiver: Any): Any? {
        return (receiver as FormState).city
    }
}
