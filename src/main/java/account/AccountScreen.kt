package account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.jalravo.bhz.R

/**
 * The steps of the account flow, in order: the view model moves to the next entry, and the
 * navigation host uses [route] (the entry's own name, read back with valueOf) as destination.
 */
enum class AccountScreen {
    Login,
    PersonalInfo,
    Password,
    Summary,
    EditInfo;

    val index: Int
        get() = ordinal

    val route: String
        get() = name

    /** Title of the step, shown over the registration progress bar. */
    val stepLabel: String
        @Composable get() = stringResource(
            when (this) {
                Login -> R.string.login_title
                Password -> R.string.account_step_password
                Summary -> R.string.account_step_summary
                else -> R.string.account_step_personal_info
            }
        )

    /** Text of the form's bottom button on this step: the last registration step creates the account. */
    val buttonText: String
        @Composable get() = stringResource(
            when (this) {
                Login -> R.string.login_title
                Summary -> R.string.account_create_button
                EditInfo -> R.string.global_save
                else -> R.string.global_next
            }
        )
}
