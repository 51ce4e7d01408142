/*
 * Holds one form field's Compose state in mutableStateOf holders (text, chosen option, helper and
 * error text, enabled, error flag, visibility, validity), so composables that read them recompose
 * when they change. Subclasses supply the id and can override the text accessors, options, labels
 * and Content, while the base class keeps the reads and writes tied to those holders. validate()
 * takes the field's ValidationRule entries, checks each one against getInput(), and passes only if
 * every rule passes. A failing rule on an enabled field calls reportError, which raises the error
 * flag. A failing rule on a disabled field is counted as passed.
 */
package app.ui.form

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import br.com.dormerix.zonaazul.utils.ValidationUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Only id is abstract; every other member has a default that reads or writes the state holders
 * below, so a minimal subclass already stores text, option and error state.
 */
abstract class BaseFormField {
    /**
     * Backing store of value; onFieldSelected writes it directly, so a subclass that overrides the
     * value setter is not called on that path.
     */
    val valueState = mutableStateOf("")
    /**
     * Also receives a tokenized card through setCardTokenized; RequiredValidator treats a non-null
     * option as filled even when the text is empty.
     */
    val selectedOptionState = mutableStateOf<Any?>(null)
    val helperTextState = mutableStateOf<String?>(null)
    val errorTextState = mutableStateOf<String?>(null)
    val enabledState: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Raised by reportError and read by isShowingError; inside this class only setShowError(false)
     * lowers it again.
     */
    val showErrorState = mutableStateOf(false)
    /** Whether the field is shown; the form sets it from the field's visibility rule. */
    val visible: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Validity flag a composite field (FieldAddress) keeps for itself and copies to its nested
     * fields on each composition; it starts valid.
     */
    val valid: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Reads the stored flag only and does not run validate(), so the two can disagree until
     * someone copies a validate() result into valid.
     */
    fun isValid(): Boolean = valid.value

    /** The field's key in the form's values. */
    abstract val id: String

    /** The rules validate() checks; entries that are not ValidationRule are skipped. */
    open val validators: List<Any?>?
        get() = null

    /** The typed text of the field. */
    open var value: String
        get() = valueState.value
        set(value) {
            // Writing the state holder triggers recomposition of every composable that read
            // valueState.
            valueState.value = value
        }

    /**
     * getInput() defaults to this, and this defaults to value, so by default every validator
     * checks the raw text in valueState.
     */
    open fun getText(): String = value

    open fun setText(text: String) {
        value = text
    }

    /**
     * Validators read this rather than getText, so a subclass that overrides it changes what is
     * validated without changing what is shown.
     */
    open fun getInput(): String = getText()

    open fun getSelectedOption(): Any? = selectedOptionState.value

    open fun isReadOnly(): Boolean = false

    open fun getHelperText(): String? = helperTextState.value

    open fun setHelperText(helperText: String?) {
        helperTextState.value = helperText
    }

    open fun getErrorText(): String? = errorTextState.value

    /** The values of the fields nested in this one (address parts, card data...), if any. */
    open fun getFormState(): FormValues? = null

    /** The nested form's values (fieldsets, conclusion fields); null for plain fields. */
    fun formValues(): FormValues? = getFormState()

    /** A conclusion field closes the quote form; its nested answers are sent with the main ones. */
    fun isConclusion(): Boolean = fieldType == "CONCLUSION"

    /** A tokenized card becomes the field's value: the token, not the card data, is sent. */
    fun setCardTokenized(card: br.com.dormerix.zonaazul.model.form.CardTokenized?) {
        // Goes through the open setSelectedOption, so a subclass override of that method also
        // applies to tokenized cards.
        setSelectedOption(card)
    }

    open val description: String?
        get() = null

    open val subtext: String?
        get() = null

    open val caption: String?
        get() = null

    open val hint: String?
        get() = null

    open val isRequired: Boolean
        get() = false

    /** Kind of field ("ADDRESS", "DIRECT_DEBIT"...), set by the field when it composes. */
    var fieldType: String? = null

    open fun isMasked(): Boolean = false

    open fun isMultiline(): Boolean = false

    /** Choices a selection field offers. */
    open fun getOptions(): List<Any?>? = null

    /**
     * Returns the plain _name property below; nothing in this class sets it.
     */
    open fun getName(): String? = _name

    var _name: String? = null

    /** A field that a show/hide rule hides (its [visible] flag is off); step validation skips it. */
    fun isHidden(): Boolean = !visible.value

    /** FormValues.collectValues() leaves excluded fields out. */
    open fun isExcluded(): Boolean = false

    /** A non-text value (an object, a date range) that is sent instead of the text, if any. */
    open fun getTypedValue(): Any? = getSelectedOption()

    /** Raw-text fields send their text as typed, without FormValues.parseValue. */
    open fun isRawText(): Boolean = false

    open fun getBundleKey(): String? = null

    open fun getBundleValue(): String? = null

    /**
     * Stores the chosen input as the field's text.
     */
    open fun onFieldSelected(input: String) {
        valueState.value = input
    }

    @Composable
    open fun Content() {
        // Captures the composition's keyboard controller so hideKeyboard can use it later; until
        // Content has composed once, hideKeyboard does nothing.
        keyboardController = LocalSoftwareKeyboardController.current
    }

    fun isShowingError(): Boolean = showErrorState.value

    open var enabled: Boolean
        get() = enabledState.value
        set(value) {
            enabledState.value = value
        }

    fun isEnabled(): Boolean = enabled

    /**
     * Writing null clears the choice, which RequiredValidator then counts as unfilled when the
     * text is empty too.
     */
    open fun setSelectedOption(selectedOption: Any?) {
        selectedOptionState.value = selectedOption
    }

    open fun setErrorText(errorText: String?) {
        errorTextState.value = errorText
    }

    fun setShowError(showError: Boolean) {
        showErrorState.value = showError
    }

    var keyboardController: SoftwareKeyboardController? = null

    /**
     * Safe call: nothing happens when the controller was never captured or the composition
     * supplied none.
     */
    fun hideKeyboard() {
        keyboardController?.hide()
    }

    fun reportError(
        id: String,
        message: String?
    ) {
        // Only raises the error flag. ChassiValidator reads that flag, so once raised, later
        // validate() calls fail that rule until setShowError(false) is called.
        setShowError(true)
    }

    // A disabled field always counts as valid and reports no error.
    fun validate(): Boolean {
        // No validators means valid. A list with no ValidationRule entries maps to an empty list,
        // and all() on an empty list is also true.
        val validators = validators?.filterIsInstance<ValidationRule>() ?: return true
        // map runs every rule rather than stopping at the first failure, so each failing rule gets
        // its chance to report.
        val listBoolean =
            validators.map { currentValidator: ValidationRule ->
                var valid = false
                when (currentValidator) {
                    is ChassiValidator -> {
                        // && binds before ||, so this reads as (valid VIN and no error shown) or
                        // disabled; once the error flag is up, an enabled field fails here even
                        // with a correct VIN.
                        valid = ValidationUtils.isValidVin(getInput()) && !isShowingError() || !isEnabled()
                        if (!valid) {
                            reportError(id, currentValidator.message)
                        }
                    }

                    is CpfValidator -> {
                        // Compares the text exactly as getInput returns it; a CPF typed with dots
                        // and a dash has 14 characters and fails the length test.
                        val cpf = getInput()
                        // Eleven identical digits are rejected before the checksum, for example
                        // "11111111111".
                        valid = if (cpf.length == 11 && cpf != "00000000000" &&
                            cpf != "11111111111" && cpf != "22222222222" &&
                            cpf != "33333333333" && cpf != "44444444444" &&
                            cpf != "55555555555" && cpf != "66666666666" &&
                            cpf != "77777777777" && cpf != "88888888888" && cpf != "99999999999"
                        ) {
                            // The first nine characters with weights 10 down to 2 give the first
                            // check digit.
                            val numero = cpf.substring(0, 9)
                            val digito =
                                ValidationUtils.calculateWeightedDigit(
                                    numero,
                                    arrayListOf(10, 9, 8, 7, 6, 5, 4, 3, 2),
                                )
                            // The nine characters plus that digit, with weights 11 down to 2, give
                            // the second check digit.
                            val digitoDois =
                                ValidationUtils.calculateWeightedDigit(
                                    numero + digito,
                                    arrayListOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2),
                                )
                            // Valid only when the input equals the nine base characters followed
                            // by both computed digits.
                            cpf == numero + digito + digitoDois
                        } else {
                            false
                        }
                        // Same pattern as the rules below: an enabled field that fails reports and
                        // stays false; otherwise the rule is forced to true, so disabled fields
                        // never fail it.
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is EmailValidator -> {
                        valid =
                            Patterns.EMAIL_ADDRESS
                                .matcher(getInput())
                                .matches()
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is CpfCnpjValidator -> {
                        val value = getInput()
                        // The length picks the document type: 11 characters are checked as a CPF,
                        // 14 as a CNPJ, and any other length fails.
                        when (value.length) {
                            11 -> valid = ValidationUtils.isValidCpf(getInput())
                            14 -> valid = ValidationUtils.isValidCnpj(getInput())
                            else -> valid = false
                        }
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is PhoneNumberValidator -> {
                        valid = ValidationUtils.isValidPhone(getInput())
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is PisValidator -> {
                        valid = ValidationUtils.isValidPis(getInput())
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is RequiredValidator -> {
                        // Fails when the text is empty and no option is chosen, or when the text
                        // is the literal "false".
                        valid = !((getInput() == "" && getSelectedOption() == null) || getInput() == "false")
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is ExpiryValidator -> {
                        // Expects MMYY with no separator: "0327" gives month "03", year "27", and
                        // the date "01/03/2027"; any other length fails.
                        val date = getInput()
                        valid =
                            if (date.length == 4) {
                                val m = date.substring(0, 2)
                                val y = date.substring(2)
                                val currentDateFormat =
                                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                                val finalDate = "01/$m/20$y"
                                // Rejects non-digits such as "ab27", whose date string does not
                                // match the digit pattern.
                                if ("\\d{1,2}\\/\\d{1,2}\\/\\d{4}"
                                        .toRegex()
                                        .matches(finalDate)
                                ) {
                                    // Non-lenient parsing makes an impossible month fail: "1327"
                                    // gives "01/13/2027", which matches the pattern but throws
                                    // ParseException instead of rolling into the next year.
                                    currentDateFormat.isLenient = false
                                    val isParsable =
                                        try {
                                            currentDateFormat.parse(finalDate) != null
                                        } catch (e: ParseException) {
                                            false
                                        }
                                    if (isParsable) {
                                        try {
                                            val parsedDate = currentDateFormat.parse(finalDate)
                                            if (parsedDate != null) {
                                                val expirationDate =
                                                    Calendar.getInstance().apply {
                                                        time = parsedDate
                                                        // Steps back to the month's last moment: 01/03/2027
                                                        // becomes 01/04/2027, then 31/03/2027 23:59:59.999.
                                                        // After that moment, the card counts as expired.
                                                        add(Calendar.MONTH, 1)
                                                        add(Calendar.MILLISECOND, -1)
                                                    }

                                                // Valid while the current moment is before the last
                                                // millisecond of the expiry month.
                                                Calendar
                                                    .getInstance()
                                                    .before(expirationDate)
                                            } else {
                                                false
                                            }
                                        } catch (e: ParseException) {
                                            e.printStackTrace()
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                false
                            }

                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is CardNumberValidator -> {
                        valid = ValidationUtils.isValidCreditCard(getInput())
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is RenavamValidator -> {
                        valid = ValidationUtils.isValidRenavam(getInput())
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is CnhValidator -> {
                        // A CNH number has 11 digits.
                        valid = getInput().matches("^[0-9]{11}$".toRegex())
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }

                    is ZipCodeValidator -> {
                        // Checks only the length, so any eight or more characters pass, digits or
                        // not.
                        valid = getInput().length >= 8
                        if (!valid && isEnabled()) {
                            reportError(id, currentValidator.message)
                        } else {
                            valid = true
                        }
                    }
                }
                // A ValidationRule type that matches no branch leaves valid false and fails
                // without reporting an error.
                valid
            }
        // One failed rule fails the field; the error flags were already raised inside the loop.
        return listBoolean.all { valid -> valid }
    }
}
