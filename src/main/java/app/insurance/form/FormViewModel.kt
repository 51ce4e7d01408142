package app.insurance.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import api.ApiSuccess
import br.com.dormerix.zonaazul.model.Insurer
import e5.ApiRepository
import insurerform.BottomSheetType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the insurer form (insurer, due month, bonus, policy) and of the saved-insurer
 * screen. [state] is what the screens render; request outcomes (saved, loaded, error) are sent on
 * [responseFlow]; the form asks its activity to navigate and to open sheets through
 * [navigationEvents] and [bottomSheetEvents]. The registration plate comes in the saved state
 * handle ("registrationPlate") when the launching intent carries it.
 */
class FormViewModel(
    val repository: ApiRepository?,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val state = MutableStateFlow(
        ViewState(
            currentScreen = FormStep.Insurer,
            list = null,
            insurer = null,
            state = IdleStatus,
            form = FormState(null, null, savedStateHandle.get<String>("registrationPlate"), null)
        )
    )
    val mutableUiState: MutableStateFlow<ViewState> get() = state
    val uiState: StateFlow<ViewState> = state.asStateFlow()

    val responseFlow = MutableSharedFlow<InsurerSavedState?>()
    /** The form's event flow, collected by the screens for their lifetime. */
    val stateFlow: SharedFlow<InsurerSavedState?> = responseFlow.asSharedFlow()

    private val navigation = MutableSharedFlow<String>()
    val navigationEvents: SharedFlow<String> = navigation.asSharedFlow()

    private val bottomSheets = MutableSharedFlow<BottomSheetType>()
    val bottomSheetEvents: SharedFlow<BottomSheetType> = bottomSheets.asSharedFlow()

    /** Password of a protected policy PDF, sent with the form when set. */
    private var pdfPassword: String? = null

    /** Loads the insurer list shown by the first step. */
    fun loadInsurers() {
        viewModelScope.launch { ScreenEffectLambda(0, this@FormViewModel).run() }
    }

    /** Sends the filled form; the saved insurer replaces [ViewState.insurer]. */
    fun submit() {
        viewModelScope.launch { ScreenEffectLambda(1, this@FormViewModel).run() }
    }

    /**
     * Loads the insurer saved for the plate; without a plate nothing is requested. Success sends
     * [InsurerSavedSuccess], a failure an [ErrorState].
     */
    fun loadView(plate: String?, force: Boolean) {
        if (plate == null) return
        state.update { it.copy(form = it.form.copy(registrationPlate = plate)) }
        viewModelScope.launch {
            val repository = repository ?: return@launch
            state.update { it.copy(state = LoadingStatus) }
            when (val result = repository.getInsurerByPlate(plate, force)) {
                is ApiSuccess -> {
                    val insurer = result.data
                    // The saved insurer fills the form, so a later month or bonus change is saved
                    // for the same insurer.
                    state.update {
                        it.copy(
                            insurer = insurer,
                            state = IdleStatus,
                            form = it.form.copy(
                                insurerId = insurer?.insurerId?.toLongOrNull() ?: it.form.insurerId,
                                expirationMonth = insurer?.expirationMonth ?: it.form.expirationMonth,
                                bonus = insurer?.bonus ?: it.form.bonus
                            )
                        )
                    }
                    responseFlow.emit(InsurerSavedSuccess)
                }
                is ApiError -> {
                    state.update { it.copy(state = IdleStatus) }
                    responseFlow.emit(ErrorState(result.failure, result.failure.message ?: "Unknown error occurred"))
                }
            }
        }
    }

    fun onInsurerSelected(insurer: Insurer?) {
        state.update { it.copy(form = it.form.copy(insurerId = insurer?.insurerId?.toLongOrNull())) }
        navigateTo(FormStep.DueDate)
    }

    fun onMonthSelected(month: Int?) {
        state.update { it.copy(form = it.form.copy(expirationMonth = month)) }
        navigateTo(FormStep.Bonus)
    }

    fun onBonusSelected(bonus: Int?) {
        state.update { it.copy(form = it.form.copy(bonus = bonus), isSubmitEnabled = bonus != null) }
    }

    /** A key of the bonus keyboard sheet sets the bonus class. */
    fun onBonusKeyPressed(key: Int?) {
        onBonusSelected(key)
    }

    /**
     * Saves the insurer with the filled form (the bonus class may be left unknown) and, once it is
     * saved, moves on to the policy step; a failure stays on the bonus step with an ErrorState.
     */
    fun onBonusConfirmed() {
        viewModelScope.launch {
            val before = state.value.insurer
            ScreenEffectLambda(1, this@FormViewModel).run()
            val saved = state.value.insurer
            if (saved != null && saved !== before) navigateTo(FormStep.Policy)
        }
    }

    /** Keeps the password of the policy PDF and sends the form again with it. */
    fun onPdfPasswordEntered(password: String?) {
        pdfPassword = password
        submit()
    }

    /** Asks the screen to open a bottom sheet. */
    fun showSheet(type: BottomSheetType) {
        viewModelScope.launch { bottomSheets.emit(type) }
    }

    private fun navigateTo(step: FormStep) {
        state.update { it.copy(currentScreen = step) }
        viewModelScope.launch { navigation.emit(step.route) }
    }

    /** Body of the save request: the form's values that are set. */
    fun buildMap(): HashMap<String, Any> {
        val form = state.value.form
        val map = HashMap<String, Any>()
        form.insurerId?.let { map["insurerId"] = it }
        form.expirationMonth?.let { map["expirationMonth"] = it }
        form.registrationPlate?.let { map["registrationPlate"] = it }
        form.bonus?.let { map["bonus"] = it }
        pdfPassword?.let { map["password"] = it }
        return map
    }
}
