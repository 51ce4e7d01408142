package components

import account.AccountFormState
import account.AccountViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import br.com.jalravo.bhz.R
import kotlin.reflect.KProperty1

/** One text field of the account forms, bound to [field] of the view model's form. */
@Composable
private fun AccountField(
    viewModel: AccountViewModel,
    form: AccountFormState,
    field: KProperty1<AccountFormState, String>,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    enabled: Boolean = true,
) {
    OutlinedTextField(
        value = field.get(form),
        onValueChange = { viewModel.setField(it, field) },
        label = { Text(label) },
        singleLine = true,
        enabled = enabled,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
    )
}

/**
 * Login form: one free field for e-mail, CPF or CNPJ ("unspecified") and the password, then the
 * forgot-password link. [bottomButtonHeight] (px) is left free under the form for the button
 * drawn over it.
 */
@Composable
fun FormLoginUser(viewModel: AccountViewModel, bottomButtonHeight: Int, onForgotPassword: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val bottom = with(LocalDensity.current) { bottomButtonHeight.toDp() }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = bottom),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AccountField(viewModel, state.form, AccountFormState::unspecified, stringResource(R.string.account_form_login_hint), KeyboardType.Email)
        AccountField(viewModel, state.form, AccountFormState::password, stringResource(R.string.global_form_password_hint), KeyboardType.Password)
        Text(
            text = stringResource(R.string.login_forgot_password_navigation_title),
            color = AppTheme.colors.textPrimary,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.padding(vertical = 12.dp).clickable(onClick = onForgotPassword),
        )
    }
}

/**
 * Personal data of the registration: name, e-mail, CPF/CNPJ and mobile phone, and the terms
 * check box. The summary step shows the same form ([isNewUser] true there, as for a user sent
 * here to create an account) with the register summary text above it.
 */
@Composable
fun FormRegisterUser(viewModel: AccountViewModel, isNewUser: Boolean = false, paddingValues: PaddingValues = PaddingValues()) {
    val state by viewModel.uiState.collectAsState()
    val form = state.form
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (isNewUser) {
            Text(stringResource(R.string.register_summary_text), color = AppTheme.colors.textPrimary, modifier = Modifier.padding(vertical = 8.dp))
        }
        AccountField(viewModel, form, AccountFormState::name, stringResource(R.string.global_form_complete_name_hint))
        AccountField(viewModel, form, AccountFormState::email, stringResource(R.string.account_form_email_hint), KeyboardType.Email)
        AccountField(viewModel, form, AccountFormState::document, stringResource(R.string.global_document), KeyboardType.Number)
        AccountField(viewModel, form, AccountFormState::telephone, stringResource(R.string.global_form_ddd_cellphone_title), KeyboardType.Phone)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = form.termsAccepted == "true",
                onCheckedChange = { viewModel.setField(it.toString(), AccountFormState::termsAccepted) },
            )
            Text(stringResource(R.string.register_terms_checkbox_title), color = AppTheme.colors.textPrimary)
        }
    }
}

/** Password step of the registration: the password and its confirmation. */
@Composable
fun FormPasswordUser(viewModel: AccountViewModel, paddingValues: PaddingValues = PaddingValues()) {
    val state by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AccountField(viewModel, state.form, AccountFormState::password, stringResource(R.string.global_form_password_hint), KeyboardType.Password)
        AccountField(viewModel, state.form, AccountFormState::confirmPassword, stringResource(R.string.account_form_confirm_password_hint), KeyboardType.Password)
    }
}

/**
 * Profile edit form: name, e-mail, mobile phone and birthdate (digits only, ddMMyyyy), the fields
 * of editInfoFields. [bottomButtonHeight] (px) is left free under the form for the save button
 * drawn over it.
 */
@Composable
fun FormEditUser(viewModel: AccountViewModel, bottomButtonHeight: Int) {
    val state by viewModel.uiState.collectAsState()
    val form = state.form
    val bottom = with(LocalDensity.current) { bottomButtonHeight.toDp() }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(bottom = bottom),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AccountField(viewModel, form, AccountFormState::name, stringResource(R.string.global_form_complete_name_hint))
        AccountField(viewModel, form, AccountFormState::email, stringResource(R.string.account_form_email_hint), KeyboardType.Email)
        AccountField(viewModel, form, AccountFormState::telephone, stringResource(R.string.global_form_ddd_cellphone_title), KeyboardType.Phone)
        AccountField(viewModel, form, AccountFormState::birthdate, stringResource(R.string.account_form_birthdate_hint), KeyboardType.Number)
    }
}
