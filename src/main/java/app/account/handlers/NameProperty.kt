/*
 * A property reference to AccountFormState.name; get casts its receiver, so any other receiver
 * type throws ClassCastException.
 */
package app.account.handlers

import account.AccountFormState
import kotlin.jvm.internal.PropertyReference1Impl

object NameProperty : PropertyReference1Impl(
    AccountFormState::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFormState).name
    }
}
