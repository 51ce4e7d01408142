/*
 * Exposes a property reference that reads the nullable email from any account form state.
 */
package app.account.view

import account.AccountFormState
import kotlin.reflect.KProperty1

internal object ContactEmailProperty {
    val EMAIL: KProperty1<AccountFormState, String?> = AccountFormState::email
}
