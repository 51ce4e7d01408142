/*
 * Exposes a property reference that reads the nullable birthdate from any account form state.
 */
package app.account.view

import account.AccountFormState
import kotlin.reflect.KProperty1

internal object ContactBirthdateProperty {
    val BIRTHDATE: KProperty1<AccountFormState, String?> = AccountFormState::birthdate
}
