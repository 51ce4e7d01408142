/*
 * Runs one of four account-screen actions picked by kind: 0 goes back, 1 opens password recovery,
 * 2 submits whichever form is showing, and any other value opens the help center. The activity's
 * bottom-sheet flag decides both which form kind 2 submits and which help-center key the default
 * branch passes.
 */
package app.account.handlers

import android.content.Intent
import android.util.Log
import account.AccountScreen
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity

class AccountUserAction(
    val activity: AccountUserActivity,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(this.kind) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // A pending name, when set, is sent as the document in place of the stored user's
                // document.
                val str = this.activity.pendingName ?: this.activity.user?.document
                val intent = Intent(this.activity, ForgotPasswordActivity::class.java)
                intent.putExtra("DOCUMENT_EXTRA", str)
                intent.putExtra("EMAIL_EXTRA", this.activity.user?.email)
                this.activity.startActivity(intent)
                this.activity.transitionFromRight()
            }
            2 -> {
                // Only an explicit true counts as showing; false or null falls through to the
                // login submit below.
                if(this.activity.showBottomSheet.value == true) {
                    val destination = this.activity.navController.currentDestination
                    // With no current destination or no route, nothing is submitted, but the log
                    // line and early return still run.
                    if(destination != null) {
                        val route = destination.route
                        if(route != null) {
                            if(route == AccountScreen.PersonalInfo.route) {
                                this.activity.submitOtpRequest()
                            }
                            else {
                                // The password step does not submit anything: it resets validation
                                // and moves to the summary, and launchSingleTop keeps a second
                                // summary entry off the back stack if one is already on top.
                                if(route == AccountScreen.Password.route) {
                                    this.activity.viewModel.resetValidation()
                                    this.activity.navController.navigate(AccountScreen.Summary.route) {
                                        launchSingleTop = true
                                    }
                                }
                                else {
                                    this.activity.submitOtpRequest()
                                }
                            }
                        }
                    }

                    Log.i("FORM>>", "onCreate: register form submitted")
                    return
                }

                this.activity.submitLogin()
                Log.i("FORM>>", "onCreate: login form submitted")
            }
            else -> {
                this.activity.openHelpCenter(if(this.activity.showBottomSheet.value == true) "CADASTRO" else "LOGIN", null)
                this.activity.transitionFromRight()
            }
        }
    }
}
