/*
 * Exposes a property reference that reads the nullable name from any account form state.
 */
package app.account.view

import account.AccountFormState
import kotlin.reflect.KProperty1

internal object ContactNameProperty {
    val NAME: KProperty1<AccountFormState, String?> = AccountFormState::name
}
