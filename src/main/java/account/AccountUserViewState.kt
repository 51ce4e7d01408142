/*
 * Pairs the form with the active step and whether submit is on, so a screen reads all three from
 * one value.
 */
package account

data class AccountUserViewState(val form: AccountFormState,
                                val currentScreen: AccountScreen,
                                val isSubmitEnabled: Boolean) {
    /** The account screen's name for [isSubmitEnabled]. */
    val isButtonEnabled: Boolean
        get() = isSubmitEnabled
}
