/*
 * Base activity for a multi-step insurance quote form drawn with Compose. It holds the list of
 * quote steps, the Compose state the screens read, and the bottom sheets and search screens used
 * to pick field values. setQuotes loads the steps and resets navigation. validateAndAdvance checks
 * the current step's fields, may show a confirmation sheet, and then either moves to the next
 * "screenN" route through advanceToNextQuote or calls onFlowCompleted. Picks from sheets, the date
 * picker and searchLauncher results all end in updateFieldValue; zip-code and chassis lookups go
 * out on EventBus and come back through the onEvent subscribers, matched against the last request
 * stored.
 */
package app.insurer.ui

import android.content.Context
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsTracker
import app.databinding2.MonthNames
import app.events.CodeHolder
import app.events.ChassisLookupFailure
import app.events.ChassisFoundEvent
import app.events.InsurerAddressEvent
import app.events.CepAddressFailure
import app.events.ChassisLookupHolder
import app.insurance.form.FormNavState
import app.sheet.InsurerBonusSheet
import app.sheet.ConfirmationBottomSheet
import app.sheet.InsuranceQuoteCallback
import app.sheet.ImageBottomSheet
import app.sheet.InsurerNumberWheelBottomSheet
import app.sheet.NumberWheelDismissListener
import listeners.DismissListener
import app.ui.form.FieldSet
import app.ui.form.BaseFormField
import app.ui.form.FormValues
import app.util.messages.ItemSheet
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormDateRangeBody
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormOption
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.VehicleModelValue
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Subclasses supply onFlowCompleted and may override restartQuote and onQuoteSelected. quotes must
 * be set through setQuotes before validateAndAdvance or advanceToNextQuote run, since both index
 * into it with quoteIndex.
 */
abstract class InsurerQuoteFormActivity : BaseComposeActivity(0) {

    /**
     * The form's steps, in navigation order; they can only be replaced through setQuotes, which
     * also resets the step index and the navigation stack.
     */
    var quotes: List<FormQuote>? = null
        private set
    /**
     * The open date picker is kept so a second tap while it is still added to the fragment manager
     * does not open another one.
     */
    var datePicker: MaterialDatePicker<Long>? = null
    /**
     * The last zip-code request posted; a response whose request does not equal it is ignored, so
     * an answer to an older lookup cannot overwrite a newer one.
     */
    var zipCodeLookup: CodeHolder? = null
    /**
     * The last chassis request posted, matched against responses the same way as zipCodeLookup.
     */
    var chassisLookup: ChassisLookupHolder? = null
    /**
     * Stored by validateAndAdvance; the confirmation sheet's dismiss listener and onBackPressed
     * use it, so before the first validation both find it null.
     */
    var navController: androidx.navigation.NavHostController? = null
    /**
     * Index of the current step in quotes; after each forward or back move it equals the size of
     * formViewModel.stack.
     */
    val quoteIndex = mutableIntStateOf(0)
    /**
     * setQuotes stores the step count minus one, e.g. 3 steps give 2 and a null list gives 0.
     */
    val quoteCount = mutableIntStateOf(1)
    private val formViewModel: FormNavState by viewModels()
    val formState = mutableStateOf(FormValues())
    val quotesLoaded = mutableStateOf(false)
    val continueTitle = mutableStateOf("")
    /**
     * Last index picked on the bonus-class sheet, used to preselect that row when the sheet opens
     * again.
     */
    val bonusClassIndex = mutableIntStateOf(0)
    /**
     * Last wheel position picked; position 0 stands for day "1", because the dismiss listener
     * writes position + 1.
     */
    val dayOfMonthIndex = mutableIntStateOf(0)
    /**
     * Id of the field a picker is open for; the sheet callbacks write their value back to this id.
     */
    val currentComboId = mutableStateOf("")
    /**
     * True when the current step has a ZIPCODE field, false right after setQuotes, null when there
     * are no quotes.
     */
    val zipCodeRequired = mutableStateOf<Boolean?>(null)
    val zipCodeError = mutableStateOf<String?>(null)
    val addressState = mutableStateOf<InsurerAddress?>(null)
    /** The form step to open first (null: the first step). */
    val navigationRoute = mutableStateOf<String?>(null)
    val selectedVehicle = mutableStateOf<Vehicle?>(null)
    /**
     * Set to the open combo's id when a list item is picked; the number-wheel dismissal clears it.
     */
    val pendingSelection = mutableStateOf<String?>(null)
    /**
     * When this is "HAS_INSURANCE", the next validateAndAdvance ends the activity instead of
     * validating.
     */
    val insuranceStatus = mutableStateOf<String?>(null)
    val formId = mutableStateOf("")
    /**
     * Marks that the current step's confirmation sheet was already seen; validateAndAdvance resets
     * it once the step passes.
     */
    val sheetShown = mutableStateOf(false)
    val pendingFlag = mutableStateOf(false)

    lateinit var customImageBottomSheet: ImageBottomSheet
    lateinit var bonusBottomSheet: InsurerBonusSheet
    lateinit var numberWheelBottomSheet: InsurerNumberWheelBottomSheet
    lateinit var comboSelectorView: ItemSheet
    lateinit var confirmationBottomSheet: ConfirmationBottomSheet

    /**
     * Date-picker selections are UTC-midnight milliseconds, so this calendar and the formatter
     * both use UTC to keep the picked day from shifting.
     */
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    /**
     * All lateinit sheets are created here; any open*Combo or onBackPressed call before onCreate
     * would throw on the uninitialized properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedVehicle.value = vehicle
        comboSelectorView = ItemSheet(this)
        comboSelectorView.setup(null, R.layout.item_combo_form_option, 125, null)
        comboSelectorView.setItemEventListener(
            { _, item ->
                val position = comboSelectorView.options?.indexOf(item) ?: -1
                // indexOf gives -1 when the picked item is not in the current options; the
                // position is only logged.
                Log.i(
                    "FORM>>",
                    "comboSelectorView:setItemEventListener: position -> $position item -> $item: pendingSelection: ${pendingSelection.value}"
                )
                pendingSelection.value = currentComboId.value
                // The item is cast to FormOption and only its text is written, with no extra
                // value, to the field the sheet was opened for.
                updateFieldValue(currentComboId.value, (item as FormOption).text, null)
            }
        )

        customImageBottomSheet = ImageBottomSheet(this)
        bonusBottomSheet = InsurerBonusSheet(this)
        // The picked class reaches this screen through SwitchRunnable kind 28, which stores it in
        // bonusClassIndex, writes it to the current combo field and clears pendingSelection.
        bonusBottomSheet.dismissEventListener = DismissListener(this)

        numberWheelBottomSheet = InsurerNumberWheelBottomSheet(this)
        numberWheelBottomSheet.dismissEventListener = NumberWheelDismissListener { _, position ->
            if (position != -1) {
                dayOfMonthIndex.intValue = position
                updateFieldValue(currentComboId.value, (position + 1).toString(), null)
            }
            pendingSelection.value = null
        }

        confirmationBottomSheet = ConfirmationBottomSheet(this)
        confirmationBottomSheet.dismissEventListener = InsuranceQuoteCallback { _, _, _, _ ->
            // The step's confirmation sheet was seen; continue the validation flow
            sheetShown.value = true
            // Since sheetShown is now true, this second pass skips the sheet branch; if no
            // navController has been stored yet, nothing happens.
            navController?.let { validateAndAdvance(it, false) }
        }
    }

    abstract fun onFlowCompleted()

    /** Starts the quote over; screens that keep a quote on the server cancel it first. */
    open fun restartQuote() {}

    /**
     * A stack entry is pushed first and the index taken from the new size, e.g. at step 0 with an
     * empty stack the index becomes 1; quotes must hold an entry at that index. The title falls
     * back to "CONTINUAR".
     */
    fun advanceToNextQuote() {
        val screenCount = quotes?.size ?: 0
        val formNavState = formViewModel
        formNavState.stack.add("")
        quoteIndex.intValue = formNavState.stack.size
        continueTitle.value = quotes?.get(quoteIndex.intValue)?.callToAction?.title ?: "CONTINUAR"
        zipCodeRequired.value = quotes?.get(quoteIndex.intValue)?.fields?.any { it.type == "ZIPCODE" }
        // Each screen route points to the route of the following screen
        val screenMap = LinkedHashMap<String, String>()
        for (i in 0 until screenCount) {
            screenMap["screen$i"] = "screen${i + 1}"
        }
        val currentRoute = navController?.currentBackStackEntry?.destination?.route
        val nextRoute = currentRoute?.let { screenMap[it] }
        if (nextRoute != null) {
            navController?.navigate(nextRoute) {}
        }
    }

    /**
     * The keyboard is hidden through the focused view's window token; when no view has focus
     * nothing is done.
     */
    final override fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = currentFocus
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    fun requestZipCodeLookup(value: String) {
        // Only a value of exactly eight characters starts a lookup; any other length just clears
        // the zip-code error.
        if (value.length == 8) {
            hideKeyboard()
            showLoading()
            // The holder is stored before posting so the subscribers can tell this request's
            // answer from others.
            zipCodeLookup = CodeHolder(value)
            org.greenrobot.eventbus.EventBus.getDefault().post(zipCodeLookup!!)
        } else {
            zipCodeError.value = null
        }
    }

    fun requestChassisLookup(value: String) {
        // Values shorter than 17 characters or failing isValidText start nothing and show no
        // error.
        if (ValidationUtils.isValidText(value) && value.length >= 17) {
            showLoading()
            chassisLookup = ChassisLookupHolder(value)
            org.greenrobot.eventbus.EventBus.getDefault().post(chassisLookup!!)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerAddressEvent) {
        // Address answers to any other request are dropped.
        if (event.request == zipCodeLookup) {
            hideLoading()
            // A found address is shown on the form and clears any earlier zip-code error.
            addressState.value = event.address
            zipCodeError.value = null
        }
    }

    @Subscribe
    fun onEvent(event: CepAddressFailure) {
        if (event.request == zipCodeLookup) {
            // On failure the inline error is cleared and the failure is shown as a dialog instead.
            zipCodeError.value = null
            hideLoading()
            DialogUtils.showError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ChassisFoundEvent) {
        // A matching result only dismisses the keyboard and the loading indicator here.
        if (event.request == chassisLookup) {
            hideKeyboard()
            hideLoading()
        }
    }

    @Subscribe
    fun onEvent(event: ChassisLookupFailure) {
        if (event.request == chassisLookup) {
            // Only the first top-level CHASSI field of formState is marked as in error; nested
            // fields are not searched.
            val latestChassis = formState.value.fields.firstOrNull { it.fieldType == "CHASSI" }
            latestChassis?.setShowError(true)
            hideLoading()
            DialogUtils.showError(this, event, 1, tag)
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Every search screen launched from here returns through
     * it.
     */
    val searchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result: androidx.activity.result.ActivityResult ->
            val data = result.data
            if (result.resultCode == RESULT_OK) {
                // SEARCH_EXTRA becomes the field's text value, and comboId picks the field to
                // update.
                val state = data?.getStringExtra("SEARCH_EXTRA")
                val longValue = data?.getLongExtra("VALUE_INT_EXTRA", -1L)
                val stringValue = data?.getStringExtra("VALUE_STRING_EXTRA")
                val comboId = data?.getStringExtra("comboId")
                if (data != null) {
                    val extras = data.extras
                    // The selected vehicle is replaced only when the result carries VEHICLE_EXTRA;
                    // otherwise the earlier vehicle stays.
                    if (extras != null && extras.containsKey("VEHICLE_EXTRA")) {
                        selectedVehicle.value =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra("VEHICLE_EXTRA")
                            }
                    }
                }
                val complexValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("MODEL_EXTRA", VehicleModelValue::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra<VehicleModelValue>("MODEL_EXTRA")
                }
                // Extra value priority: the model parcel, then the string when the long is missing
                // or negative (default -1), then the long. E.g. VALUE_INT_EXTRA 1500 with no model
                // gives 1500L.
                val mValue: Any? = if (complexValue != null) complexValue
                else if (longValue == null || longValue < 0L) stringValue
                else longValue
                // Results other than RESULT_OK leave the form untouched.
                updateFieldValue(comboId, state, mValue)
            }
        }

    open fun onQuoteSelected(quote: InsuranceQuote?, quoteId: String?) {}

    fun openPropertyCombo(formId: String, id: String, type: String?) {
        Log.i("FORM>>", "openPropertyCombo: formId:$formId id:$id  type:$type")
        // The field is found in the current step by type when one is given, else by id.
        val quote = quotes?.get(quoteIndex.intValue)
        var field = if (type != null) {
            quote?.fields?.firstOrNull { it.type == type }
        } else {
            quote?.fields?.firstOrNull { it.id == id }
        }
        this.formId.value = formId
        currentComboId.value = id
        val options: List<FormOption>?
        val filter = field?.properties?.options?.addressType?.filter { it.id == null }
        val title: String?
        if (id == "state") {
            val stateOptions = mutableListOf<FormOption>()
            MonthNames.states.forEach { stateOptions.add(FormOption(null, it)) }
            options = stateOptions
            title = field?.properties?.titles?.state
        } else {
            options = field?.options
            title = field?.title
        }
        val intent = Intent(this, InsurerQuoteSearchValueActivity::class.java).apply {
            putExtra("title", title)
            putExtra("comboId", id)
            // Options are copied into an ArrayList for the parcelable extra, or passed as null
            // when the field has none.
            putParcelableArrayListExtra("options", options?.toList()?.let { ArrayList(it) })
            putExtra("REQUEST_CODE", 201)
        }
        searchLauncher.launch(intent)
    }

    fun openFieldCombo(subField: FormField?, fieldType: String?) {
        val fields = analyticsProperties as HashMap<String, Any>?
        Log.i("FORM>>", "openCombo: type:${subField?.type} title:${subField?.title}  innerType:$fieldType")

        // Each special type opens its own picker and returns; any other type falls through to the
        // generic list sheet below.
        if (subField != null) {
            when (subField.type) {
                "DAY_OF_MONTH" -> {
                    // A field without an id is tracked as "field".
                    currentComboId.value = subField.id ?: "field"
                    val sheet = numberWheelBottomSheet
                    val selectedIndex = dayOfMonthIndex.intValue
                    val binding = sheet.binding
                    // The sheet is wired to its binding's views and preselected with the last
                    // picked index before it is shown.
                    sheet.setBlock(binding.block)
                    sheet.setDialog(binding.dialog)
                    sheet.selected = selectedIndex
                    sheet.show()
                    return
                }
                "INSURANCE_BONUS_CLASS" -> {
                    currentComboId.value = subField.id ?: "field"
                    val sheet = bonusBottomSheet
                    val selectedIndex = bonusClassIndex.intValue
                    val binding = sheet.binding
                    sheet.setBlock(binding.block)
                    sheet.setDialog(binding.dialog)
                    sheet.selected = selectedIndex
                    // The binding is also told which item is selected, so the highlighted row
                    // matches the stored bonus class.
                    binding.selectItem(selectedIndex)
                    sheet.show()
                    val analyticsEvent = AnalyticsTracker.screenName("bonus-class", R.string.screen_insurance_quote, this)
                    AnalyticsTracker.getInstance(this).trackScreen(this, analyticsEvent, fields)
                    return
                }
                "RENAVAM" -> {
                    // RENAVAM and CHASSI only bind help content (title, description, sample image)
                    // to the image sheet; no value is picked.
                    customImageBottomSheet.bindArgs(mapOf(
                        "title" to R.string.renavam_help_title,
                        "description" to R.string.renavam_help_description,
                        "image" to R.drawable.renavam_sample
                    ))
                    return
                }
                "CHASSI" -> {
                    customImageBottomSheet.bindArgs(
                        mapOf(
                            "title" to R.string.dut_help_title,
                            "description" to R.string.dut_help_description,
                            "image" to R.drawable.dut_sample
                        )
                    )
                    return
                }
                "INSURANCE_COMPANY" -> {
                    var fieldId = "field"
                    val intent = Intent(this, InsurerQuoteSearchCompanyActivity::class.java)
                    subField.id?.let { fieldId = it }
                    // comboId travels with the search screen so its result, handled by
                    // searchLauncher, is written back to this field.
                    intent.putExtra("comboId", fieldId)
                    searchLauncher.launch(intent)
                    transitionFromTop()
                    return
                }
                "VEHICLE_MODEL" -> {
                    var fieldId = "field"
                    val intent = Intent(this, InsurerQuoteSearchVehicleModelActivity::class.java)
                    subField.id?.let { fieldId = it }
                    intent.putExtra("comboId", fieldId)
                    searchLauncher.launch(intent)
                    transitionFromTop()
                    return
                }
                "DATE_RANGE", "DATE" -> {
                    // A picker still attached to the fragment manager blocks opening another one.
                    if (datePicker != null && datePicker!!.isAdded) return
                    // Locale.setDefault changes the JVM-wide default, so pt-BR stays the default
                    // for everything formatted afterwards in the process.
                    Locale.setDefault(Locale("pt", "BR"))
                    if (datePicker != null) datePicker = null
                    // For ranges, fieldType is "start" or "end"; it becomes the combo id and picks
                    // startTitle or endTitle as the picker title.
                    if (fieldType != null) currentComboId.value = fieldType
                    val title = when (fieldType) {
                        "start" -> subField.startTitle
                        "end" -> subField.endTitle
                        else -> subField.title ?: ""
                    }
                    val builder = MaterialDatePicker.Builder.datePicker()
                    builder.setTitleText(title)
                    builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                    datePicker = builder.build().also {
                        it.show(supportFragmentManager, "DATE_PICKER")
                    }
                    // The range lives only as long as this picker, so each pick fills one end and
                    // leaves the other null, e.g. a "start" pick gives FormDateRangeBody(date,
                    // null).
                    val range = mutableStateOf(FormDateRangeBody(null, null))
                    datePicker?.let {
                        it.addOnPositiveButtonClickListener { selection ->
                            calendar.timeInMillis = selection
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("pt", "BR"))
                            dateFormat.timeZone = calendar.timeZone
                            // The selection is written as yyyy-MM-dd text in UTC, so the day shown
                            // in the picker is the day stored.
                            val date = dateFormat.format(calendar.time)
                            // A single date becomes the field's text value; a range end goes in as
                            // the extra value, with a null text that leaves the field's text
                            // unchanged.
                            if (fieldType == null) {
                                updateFieldValue(subField.id, date, null)
                            } else {
                                range.value = if (fieldType == "start") {
                                    FormDateRangeBody(date, range.value.endDate)
                                } else {
                                    FormDateRangeBody(range.value.startDate, date)
                                }
                                updateFieldValue(subField.id, null, range.value)
                            }
                        }
                    }
                    return
                }
                else -> {}
            }
        }
        if (subField != null) {
            val options = subField.options
            // Fields that have neither a special type nor options open nothing.
            if (options != null) {
                currentComboId.value = subField.id ?: "field"
                comboSelectorView.options = options
                val selector = comboSelectorView
                selector.sheetTitle = subField.sheetTitle
                selector.header.setTitle(selector.sheetTitle)
                comboSelectorView.show(this, null)
                // The screen is tracked as "list/" plus the normalized sheet title.
                val analyticsEvent = AnalyticsTracker.screenName(
                    "list/" + PriceFormatter.normalize(subField.sheetTitle, false),
                    R.string.screen_insurance_quote,
                    this
                )
                AnalyticsTracker.getInstance(this).trackScreen(this, analyticsEvent, fields)
            }
        }
    }

    /**
     * The parameter shadows the currentComboId property; the log prints both. Top-level fields are
     * searched by id first, then one level into each field's nested form, and only the first match
     * is changed. An unknown id changes nothing.
     */
    fun updateFieldValue(currentComboId: String?, selectedValue: String?, updateExtraValue: Any?) {
        var fields: List<BaseFormField> = formState.value.fields.filter { it.id == currentComboId }
        if (fields.isEmpty()) {
            val nestedFields = arrayListOf<BaseFormField>()
            formState.value.fields.forEach {
                nestedFields.addAll(it.getFormState()?.fields?.filter { field -> field.id == currentComboId } ?: listOf())
            }
            fields = nestedFields
        }
        if (fields.isNotEmpty()) {
            // A null or empty text never overwrites the current value, and the extra value is set
            // only when it is non-null.
            if (selectedValue != null && selectedValue.isNotEmpty()) {
                fields.first().value = selectedValue
            }
            if (updateExtraValue != null) {
                fields.first().setSelectedOption(updateExtraValue)
            }
        }
        Log.i(
            "FORM>>",
            "updateFieldValue: id=$currentComboId or currentCombo:${this.currentComboId.value}, value=$selectedValue, complex=$updateExtraValue \n-->filter=$fields"
        )
    }

    companion object {
        /**
         * Matches are taken from the last sub-form that has a form state, replacing any earlier
         * ones. E.g. with two sub-forms that have states, the result comes from the second even
         * when it is empty; it is null when none has a state.
         */
        fun filterValuesByField(
            currentStepField: FormField?,
            value: ArrayList<BaseFormField>
        ): ArrayList<BaseFormField>? {
            var subFormFields: ArrayList<BaseFormField>? = null
            value.forEach { subForm ->
                subForm.getFormState()?.fields?.let {
                    subFormFields = ArrayList(it.filter { field -> field.id == currentStepField?.id })
                }
            }
            return subFormFields
        }
    }

    fun validateAndAdvance(navController: androidx.navigation.NavHostController, isRetry: Boolean) {
        // The status is cleared so it acts once. The activity ends with RESULT_OK and the
        // processInterruption extra added to its intent.
        if (insuranceStatus.value == "HAS_INSURANCE") {
            insuranceStatus.value = null
            intent.putExtra("processInterruption", true)
            setResult(RESULT_OK, intent)
            finish()
            transitionFromLeft()
            return
        }
        this.navController = navController
        val quoteCount = quotes?.count() ?: 0
        val currentQuoteIndex = quoteIndex.intValue
        val quote = quotes?.get(currentQuoteIndex)
        val currentFields = quote?.fields?.map { it.id }
        // Container fields of the form; a CREDIT_CARD counts only while no option is selected on
        // it.
        val editableFields = formState.value.fields.filter { f -> listOf("FIELDSET", "ADDRESS", "CPF_OR_CNPJ", "CREDIT_CARD").contains(f.fieldType) && (f.fieldType != "CREDIT_CARD" || f.getSelectedOption() == null) }
        // The first container that belongs to the current step; its nested form becomes the inner
        // step validated below.
        val fieldSetField = editableFields.firstOrNull { currentFields?.contains(it.id) == true }
        // The first top-level field of the current step that is not read-only.
        val nonEditableField = formState.value.fields.filter { !it.isReadOnly() }.firstOrNull { currentFields?.contains(it.id) ?: false }
        val subForm = if (fieldSetField != null) {
            val matchCount = quote?.fields?.count { f -> f.id == fieldSetField.id } ?: 0
            if (matchCount > 0) fieldSetField.getFormState() else null
        } else null

        // Only the first visible field of the current step that reports an error is flagged
        val emptyFields = if (currentFields != null) {
            formState.value.fields.filter { f -> currentFields.contains(f.id) }
        } else null
        // Only the first visible, enabled field of the current step that fails validation is
        // flagged and causes the error message; the step counts as valid when there is none.
        val invalidField = emptyFields?.firstOrNull { f -> !f.isHidden() && f.isEnabled() && !f.validate() }
        invalidField?.setShowError(true)
        if (invalidField != null) ValidationUtils.showMessage(0, this, getString(R.string.insurer_form_error), tag)
        val meetsCriteria = invalidField == null

        // The nested form is validated by the same rule, so both the outer and the inner message
        // can appear in one pass.
        val innerInvalidField = subForm?.fields?.firstOrNull { f -> !f.isHidden() && f.isEnabled() && !f.validate() }
        innerInvalidField?.setShowError(true)
        if (innerInvalidField != null) ValidationUtils.showMessage(0, this, getString(R.string.insurer_form_error), tag)
        val meetsInnerCriteria = innerInvalidField == null

        val fieldSetValues = fieldSetField?.getFormState()
        // Only when the step has no top-level field that isn't read-only is the container's
        // collected value stored as its selected option. For a linked FieldSet with values {a=1},
        // the result is {"id"=linked id, "fields"={a=1}}; with no values it is {"fields"={}}. A
        // FieldSet without a linked id is cleared.
        if (nonEditableField == null && fieldSetField != null) {
            if (fieldSetField is FieldSet) {
                if (fieldSetField.linkedFields != null && (fieldSetField.linkedId()?.length
                        ?: 0) > 0
                ) {
                    val map = hashMapOf<String, Any?>()
                    if (fieldSetValues != null && !fieldSetValues.collectValues().isEmpty()) {
                        map["id"] = fieldSetField.linkedFields!!.firstOrNull { it.id == fieldSetField.linkedId() }?.id
                    }
                    map["fields"] = fieldSetValues?.collectValues() ?: mapOf<String, Any>()
                    (fieldSetField as BaseFormField).setSelectedOption(map)
                } else {
                    (fieldSetField as BaseFormField).setSelectedOption(null)
                }
            } else {
                fieldSetField.setSelectedOption(fieldSetValues?.collectValues())
            }
        }

        // The bundle carries all form values, the journey version (empty when null) and the
        // container's values; it is logged only when the step's call to action has a metrics event
        // name.
        val bundle = Bundle()
        formState.value.fillBundle(bundle)
        bundle.putString("journey_version", journeyVersion ?: "")
        fieldSetValues?.fillBundle(bundle)
        (quote?.callToAction ?: null)?.metrics?.eventName?.let {
            AnalyticsTracker.getInstance(this).logEvent(bundle, it)
        }
        val logLabel = "FORM>>"
        Log.i(
            logLabel,
            "checkLogicMethod:  valid FORM:$meetsCriteria valid INNER FORM:$meetsInnerCriteria"
        )

        // Order: the step's confirmation sheet is shown once, then the flow advances unless this
        // is the last step or a retry, and otherwise completes. E.g. with 3 steps, index 1
        // advances and index 2 completes; a retry completes from any step.
        if (meetsCriteria && meetsInnerCriteria) {
            if (quote != null) {
                val sheet = quote.callToAction?.sheet
                if (sheet != null && !sheetShown.value) {
                    confirmationBottomSheet.bindQuote(sheet, null, null, quote.title, true)
                    return
                }
            }
            sheetShown.value = false
            if (quoteCount != currentQuoteIndex + 1 && !isRetry) {
                advanceToNextQuote()
                return
            }
            onFlowCompleted()
        }
    }

    /** A form list from the API (untyped in the event) replaces the current quotes. */
    @Suppress("UNCHECKED_CAST")
    fun onReceiveList(items: List<*>?) {
        // The cast only checks for a List; element types are not checked here.
        setQuotes(items as List<FormQuote>?)
    }

    fun setQuotes(quotes: List<FormQuote>?) {
        // The loading indicator is hidden and quotesLoaded set only for a non-null list; the stack
        // and index are reset either way.
        val hasQuotes = quotes != null
        if (hasQuotes) {
            hideLoading()
        }
        formViewModel.stack.clear()
        quoteIndex.intValue = 0
        val requiresAddress = false
        zipCodeRequired.value = requiresAddress
        quoteCount.intValue = (quotes?.size ?: 1) - 1
        this.quotes = quotes
        // The first step must exist, as its call-to-action title (or "CONTINUAR") becomes the
        // button text.
        continueTitle.value = quotes?.get(quoteIndex.intValue)?.callToAction?.title ?: "CONTINUAR"
        quotesLoaded.value = hasQuotes
    }

    override fun onBackPressed() {
        // Open sheets are closed first in this order, and the first one showing consumes the back
        // press.
        if (confirmationBottomSheet.isShowing) {
            confirmationBottomSheet.dismiss()
            return
        }
        if (bonusBottomSheet.isShowing) {
            bonusBottomSheet.dismiss()
            return
        }
        if (customImageBottomSheet.isShowing) {
            customImageBottomSheet.dismiss()
            return
        }
        if (comboSelectorView.isShowing) {
            comboSelectorView.hide(true)
            return
        }
        if (getComboHelpSelectorView().isShowing) {
            getComboHelpSelectorView().hide(true)
            return
        }
        // (an obfuscated NavController read whose result was unused: the current back-stack entry)
        navController?.currentBackStackEntry
        // A successful pop drops the matching stack entry, so quoteIndex and the zip-code flag
        // follow the step now shown; with nothing to pop the activity finishes with a left
        // transition.
        if (navController?.popBackStack() == true) {
            val navState = formViewModel
            navState.stack.removeAt(navState.stack.lastIndex)
            quoteIndex.intValue = navState.stack.size
            zipCodeRequired.value = quotes?.get(quoteIndex.intValue)?.fields?.any { it.type == "ZIPCODE" }
        } else {
            finish()
            transitionFromLeft()
            super.onBackPressed()
        }
    }
}
