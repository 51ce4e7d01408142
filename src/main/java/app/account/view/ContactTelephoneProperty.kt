/*
 * Exposes a property reference that reads the nullable telephone from any account form state.
 */
package app.account.view

import account.AccountFormState
import kotlin.reflect.KProperty1

internal object ContactTelephoneProperty {
    val TELEPHONE: KProperty1<AccountFormState, String?> = AccountFormState::telephone
}
