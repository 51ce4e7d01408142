/*
 * Runnable for the account screen: kind 0 resets validation and opens the password route without
 * stacking a duplicate on top, and any other kind hides the bottom sheet and reports the request
 * finished.
 */
package app.account.handlers

import account.AccountScreen
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity

class AccountUserTask(
    val activity: AccountUserActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        when(this.kind) {
            0 -> {
                this.activity.viewModel.resetValidation()
                this.activity.navController.navigate(AccountScreen.Password.route) {
                    launchSingleTop = true
                }
            }
            else -> {
                this.activity.showBottomSheet.value = false
                this.activity.onRequestFinished()
            }
        }
    }
}
