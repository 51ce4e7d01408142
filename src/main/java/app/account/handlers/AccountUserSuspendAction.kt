/*
 * Runs a suspending step for the account screen: kind 0 registers a DestinationRouter of kind 0 on
 * the nav controller, and any other kind sets the view model to the personal-info screen.
 */
package app.account.handlers

import account.AccountScreen
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import kotlinx.coroutines.CoroutineScope

class AccountUserSuspendAction(
    val activity: AccountUserActivity,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when(this.kind) {
            0 -> {
                this.activity.navController.addOnDestinationChangedListener(DestinationRouter(this.activity, 0))
            }
            else -> {
                this.activity.viewModel.setScreen(AccountScreen.PersonalInfo)
            }
        }
    }
}
