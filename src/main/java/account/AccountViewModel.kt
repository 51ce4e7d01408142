/*
 * Drives the account screens. It keeps one AccountUserViewState in a StateFlow and changes its
 * fields and current step. After a user load, a field edit, a screen change or a reset, it
 * recomputes whether submit is enabled with isStepValid; enableSubmit and resetValidation set the
 * flag without checking. setUser fills the form from a User and converts stored values into the
 * form's shapes. signUpFields, editInfoFields and loginFields read the form back into string maps
 * and add the "+55" prefix to the phone.
 */
package account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.PasswordRules
import br.com.dormerix.zonaazul.utils.ValidationUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.reflect.KProperty1

class AccountViewModel(
  state: SavedStateHandle
) : ViewModel() {
  /**
   * Starts on the Login step with empty fields, terms as the string "false" and submit off.
   */
  val state: MutableStateFlow<AccountUserViewState> = MutableStateFlow(
    AccountUserViewState(
      AccountFormState("", "", "", "", "", "", "", "", "false"),
      AccountScreen.Login,
      false
    )
  )

  /**
   * Read-only view of the same flow for observers; writes still go through state.
   */
  val uiState: StateFlow<AccountUserViewState> = this.state.asStateFlow()

  fun setUser(user: User) {
    state.update { current ->
      val form = current.form
      val document = user.document ?: ""
      // The login field is filled with the document, or the e-mail when there is none
      val unspecified = user.document ?: user.email ?: ""
      // Removes every "+55" so the field holds the local number, which the field maps prefix
      // again; "+5511987654321" becomes "11987654321".
      val telephone = user.phoneNumber?.replace("+55", "") ?: ""
      val birthdate = user.birthdate
      // Converts the stored yyyy-MM-dd date to the form's digits only: "1990-05-31" parses,
      // formats to "31/05/1990" and is stored as "31051990" once the slashes are removed. An
      // unparseable date is printed and leaves the birthdate empty.
      val formattedBirthdate: String? = if (birthdate != null) {
        try {
          val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthdate)
          SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
          e.printStackTrace()
          null
        }
      } else null
      // copy keeps confirmPassword and termsAccepted from the current form; every other field is
      // replaced, and missing user values become empty strings.
      val newForm = form.copy(
        name = user.name ?: "",
        email = user.email ?: "",
        document = document,
        telephone = telephone,
        password = user.password ?: "",
        birthdate = if (formattedBirthdate != null) formattedBirthdate.replace("/", "") else "",
        unspecified = unspecified
      )
      val updated = current.copy(form = newForm)
      // Submit is recomputed for the current step with the loaded form, so a valid stored login
      // can enable it straight away.
      updated.copy(isSubmitEnabled = isStepValid(updated.currentScreen, newForm))
    }
  }

  /**
   * Turns submit on without checking the form.
   */
  fun enableSubmit() {
    state.update { it.copy(isSubmitEnabled = true) }
  }

  /**
   * Reads the form as it is now; the telephone always gets "+55" in front, so an empty telephone
   * is sent as "+55".
   */
  fun signUpFields(): Map<String, String> {
    val form = state.value.form
    return mapOf(
      "name" to form.name,
      "email" to form.email,
      "document" to form.document,
      "phoneNumber" to "+55" + form.telephone,
      "password" to form.password,
      "termsAccepted" to form.termsAccepted
    )
  }

  /**
   * Unlike sign-up, this carries the birthdate as the form holds it and sends no document or
   * password.
   */
  fun editInfoFields(): Map<String, String> {
    val form = state.value.form
    return mapOf(
      "name" to form.name,
      "email" to form.email,
      "phoneNumber" to "+55" + form.telephone,
      "birthdate" to form.birthdate
    )
  }

  /**
   * The login text is sent as typed; isStepValid accepts it as an e-mail, a CPF or a CNPJ.
   */
  fun loginFields(): Map<String, String> {
    val form = state.value.form
    return mapOf(
      "unspecified" to form.unspecified,
      "password" to form.password
    )
  }

  /**
   * Looks up the AccountScreen entry at the current screen's index plus one. Past the last entry
   * getOrNull gives null and the state does not change.
   */
  fun goToNextScreen() {
    val currentScreen = state.value.currentScreen
    val nextScreen = AccountScreen.entries.getOrNull(currentScreen.index + 1)
    if (nextScreen != null) {
      // Submit follows the new step's check on the current form.
      state.update { it.copy(currentScreen = nextScreen, isSubmitEnabled = isStepValid(nextScreen, it.form)) }
    }
  }

  /**
   * Picks the field by comparing the passed function with each property reference. A reference
   * such as AccountFormState::email matches its own field. A lambda matches none, so every field
   * keeps its value and only submit is recomputed.
   */
  fun updateField(value: String, field: (AccountFormState) -> String) {
    val newForm = state.value.form.copy(
      name = if (field == AccountFormState::name) value else state.value.form.name,
      email = if (field == AccountFormState::email) value else state.value.form.email,
      document = if (field == AccountFormState::document) value else state.value.form.document,
      telephone = if (field == AccountFormState::telephone) value else state.value.form.telephone,
      password = if (field == AccountFormState::password) value else state.value.form.password,
      confirmPassword = if (field == AccountFormState::confirmPassword) value else state.value.form.confirmPassword,
      birthdate = if (field == AccountFormState::birthdate) value else state.value.form.birthdate,
      unspecified = if (field == AccountFormState::unspecified) value else state.value.form.unspecified,
      termsAccepted = if (field == AccountFormState::termsAccepted) value else state.value.form.termsAccepted
    )
    // isSubmitEnabled follows the current step's check on the edited form.
    state.update { current ->
      val updated = current.copy(form = newForm)
      updated.copy(isSubmitEnabled = isStepValid(updated.currentScreen, newForm))
    }
  }

  /**
   * Sets the field named by a property reference such as TermsAcceptedProperty; updateField tells
   * fields apart by comparing property references, so the reference is passed on as it is.
   */
  @Suppress("UNCHECKED_CAST")
  fun setField(value: String, field: KProperty1<*, *>) = updateField(value, field as (AccountFormState) -> String)

  /** The account screen's name for [signUpFields]. */
  fun getRegisterFields(): Map<String, String> = signUpFields()

  /** The account screen's name for [loginFields]. */
  fun getLoginFields(): Map<String, String> = loginFields()

  /**
   * Turns submit off before moving to another step; the step's own check (setScreen or a field
   * edit) turns it on again.
   */
  fun resetValidation() {
    state.update { it.copy(isSubmitEnabled = false) }
  }

  /** After a failed request, submit follows the current step's check again. */
  fun resetState() {
    state.update { it.copy(isSubmitEnabled = isStepValid(it.currentScreen, it.form)) }
  }

  /**
   * Allows a jump to any step and recomputes submit for that step.
   */
  fun setScreen(screen: AccountScreen) {
    state.update { it.copy(currentScreen = screen, isSubmitEnabled = isStepValid(screen, it.form)) }
  }

  companion object {
    /**
     * Depends only on its arguments, so it can run inside update lambdas; each step checks a
     * different subset of the form.
     */
    fun isStepValid(currentScreen: AccountScreen, stateForm: AccountFormState): Boolean {
    // Used only by the EditInfo birthdate check.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    return when (currentScreen) {
        AccountScreen.Login -> {
            val unspecified = stateForm.unspecified
            // Any one of the three formats is enough for the login text.
            val isLoginValid: Boolean = ValidationUtils.isValidEmail(unspecified) ||
              ValidationUtils.isValidCpf(unspecified) ||
              ValidationUtils.isValidCnpj(unspecified)
            // The flags say whether the password has an ASCII letter, has a digit and has six or
            // more characters. For "abc123" all three are true; for "abcdef" the digit flag is
            // false.
            val passwordRules = PasswordRules(
                Pattern.matches(".*[a-zA-Z].*", stateForm.password),
                Pattern.matches(".*[0-9].*", stateForm.password),
                stateForm.password.length >= 6
            )
            isLoginValid && passwordRules.isValid
        }

        // Requires a valid e-mail, a document valid as CPF or CNPJ, a valid phone and a valid
        // name.
        AccountScreen.PersonalInfo -> {
            val isEmailValid: Boolean = ValidationUtils.isValidEmail(stateForm.email)
            val isDocumentValid: Boolean = ValidationUtils.isValidCpf(stateForm.document) ||
              ValidationUtils.isValidCnpj(stateForm.document)
            val isPhoneValid: Boolean = ValidationUtils.isValidPhone(stateForm.telephone)
            val isNameValid: Boolean = ValidationUtils.isValidName(stateForm.name)
            isEmailValid && isDocumentValid && isNameValid && isPhoneValid
        }

        AccountScreen.Summary -> {
            val isEmailValid: Boolean = ValidationUtils.isValidEmail(stateForm.email)
            val isDocumentValid: Boolean = ValidationUtils.isValidCpf(stateForm.document) ||
              ValidationUtils.isValidCnpj(stateForm.document)
            val isPhoneValid: Boolean = ValidationUtils.isValidPhone(stateForm.telephone)
            val isNameValid: Boolean = ValidationUtils.isValidName(stateForm.name)
            // termsAccepted is text, so only exactly "true" passes; the initial "false" and "TRUE"
            // both fail.
            isEmailValid && isDocumentValid && isNameValid && isPhoneValid && stateForm.termsAccepted == "true"
        }

        AccountScreen.Password -> {
            val passwordRules = PasswordRules(
                Pattern.matches(".*[a-zA-Z].*", stateForm.password),
                Pattern.matches(".*[0-9].*", stateForm.password),
                stateForm.password.length >= 6
            )
            // Adds to the login password rules that the confirmation matches character for
            // character.
            passwordRules.isValid && stateForm.password == stateForm.confirmPassword
        }

        AccountScreen.EditInfo -> {
            val isNameValid: Boolean = ValidationUtils.isValidName(stateForm.name)
            val isEmailValid: Boolean = ValidationUtils.isValidEmail(stateForm.email)
            // Phone and birthdate are optional here: empty counts as valid, and any other value
            // must pass its check.
            val isPhoneValid: Boolean = if (stateForm.telephone.length > 0) ValidationUtils.isValidPhone(stateForm.telephone) else true
            val isBirthdateValid: Boolean = if (stateForm.birthdate.length > 0) ValidationUtils.isValidBirthdate(stateForm.birthdate, dateFormat) else true
            isNameValid && isEmailValid && isPhoneValid && isBirthdateValid
        }
    }
}
  }
}
