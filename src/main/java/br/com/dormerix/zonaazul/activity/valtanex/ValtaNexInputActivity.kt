/*
 * Collects one typed text answer for a single form field. onCreate sets up the shared input view
 * (validator, mask, hint, keyboard type and length bounds) from the field's type and, for short
 * text, its ref. onSubmit reads the masked text back, wraps it in the answer class for that type
 * and passes it to submitAnswer. The base-class views must be assigned before super.onCreate, and
 * field is read only after that call. The TextToSpeech engine is built on first access and is shut
 * down in onDestroy.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_PHONE
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.activity.result.contract.ActivityResultContracts
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.EmailAnswer
import br.com.jalravo.typeform.FieldType.EMAIL
import br.com.jalravo.typeform.FieldType.LONG_TEXT
import br.com.jalravo.typeform.FieldType.NUMBER
import br.com.jalravo.typeform.FieldType.PHONE_NUMBER
import br.com.jalravo.typeform.FieldType.SHORT_TEXT
import br.com.jalravo.typeform.NumberAnswer
import br.com.jalravo.typeform.PhoneNumberAnswer
import br.com.jalravo.typeform.TextAnswer
import databinding.ZulFormInputBinding
import speech.SpeechLauncherHolder
import app.ui3.SharedUiState
import validation.CpfValidator
import validation.EmailValidator
import validation.PhoneValidator
import validation.TimeValidator
import app.text.CurrencyMaskWatcher
import app.valtanex.BaseFormActivity
import app.valtanex.ViewTouchListener
import app.valtanex.ValtaNexInputHandler

class ValtaNexInputActivity : BaseFormActivity() {

    /**
     * Assigned at the start of onCreate and read by onSubmit, so onSubmit depends on onCreate
     * having run.
     */
    lateinit var binding: ZulFormInputBinding

    var isSubmitting = false
    var hasError = false
    var isAnswerSaved = false

    private val viewModel: SpeechLauncherHolder by viewModels()

    private val inputReceiver =
        ValtaNexInputHandler(this)

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. It uses a ValtaNexInputHandler instance separate from
     * inputReceiver.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ValtaNexInputHandler(this)
    )

    /**
     * Built lazily, so the engine is created when onCreate first passes it to recognizeSpeech. The
     * init callback only logs the status code.
     */
    private val ttsEngine: TextToSpeech by lazy {
        TextToSpeech(this) {
            Log.w("TTS", "onInit: $it")
        }
    }

    private val touchListener = ViewTouchListener(this)

    override fun onSubmit() {
        val q = binding.input.maskedText
        // With no field, nothing is submitted and no error is shown.
        val field = field ?: return
        val answer = when (field.type) {
            EMAIL -> EmailAnswer(q!!)
            SHORT_TEXT, LONG_TEXT -> TextAnswer(q!!)
            PHONE_NUMBER -> PhoneNumberAnswer(q!!)
            // For NUMBER, null or empty text gives a null answer. For example, "42" gives
            // NumberAnswer(42).
            NUMBER -> q?.let {
                if (it.isNotEmpty()) {
                    // Text that is not a plain integer, such as "1.5", or a value past the Long
                    // range gives a null answer.
                    it.toLongOrNull()?.let { n -> NumberAnswer(n) }
                } else null
            }
            else -> null
        }
        // On failure the error is shown and the view state is refreshed. The early return skips
        // resetting the processing flag and clearing the error.
        if (!submitAnswer(answer, field)) {
            showError(binding.input)
            binding.input.updateState()
            return
        }
        // Reached only when submitAnswer returns true.
        SharedUiState.isProcessing.value = false
        clearError(binding.input)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zul_form_input)
        topView = binding.composeTop
        bottomView = binding.composeBottom
        loadingView = binding.loadingView
        containerView = binding.container
        super.onCreate(savedInstanceState)
        binding.field = field

        val required = field?.validations?.required ?: false
        val minSelection = field?.validations?.minSelection
        val minValue = field?.validations?.minValue
        // A required field needs at least 3 characters and an optional one at least 1. Some ref
        // branches below override this.
        var minLength = if (required) {
            3
        } else {
            1
        }
        // With no maxLength validation, the limit falls back to 144 characters.
        var maxLength = field?.validations?.maxLength ?: 144
        val maxSelection = field?.validations?.maxSelection
        val maxValue = field?.validations?.maxValue
        var hint = "Digite sua resposta..."
        var mask: String? = null
        // Each branch gives the keyboard type and, as side effects, sets the validator, hint and
        // mask for the view.
        var inputType: Int = when (field?.type) {
            EMAIL -> {
                binding.input.setValidator(EmailValidator())
                hint = "nome@email.com.br"
                TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_NO_SUGGESTIONS or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            SHORT_TEXT -> {
                when {
                    // The match is case-sensitive, and a null ref matches no branch, so it falls
                    // through to plain text. The minimum of 9 equals the full length of the masked
                    // "00000-000".
                    field?.ref.equals("zipcode", false) -> {
                        hint = "00000-000"
                        mask = "#####-###"
                        minLength = 9
                        TYPE_CLASS_NUMBER
                    }
                    field?.ref.equals("document", false) -> {
                        binding.input.setReceiver(inputReceiver)
                        binding.input.setValidator(CpfValidator())
                        hint = "000.000.000-00"
                        mask = "###.###.###-###"
                        // 14 is the full length of "000.000.000-00", so only a complete masked
                        // document passes the minimum.
                        minLength = 14
                        maxLength = 18
                        TYPE_CLASS_NUMBER
                    }
                    field?.ref.equals("currency", false) -> {
                        // Restricts typing to digits, separators and the "R$ " prefix that the
                        // watcher inserts while the user types.
                        binding.input.setDigits("0123456789.,R$ ")
                        binding.input.editText.addTextChangedListener(
                            CurrencyMaskWatcher(binding.input.editText, "R$ ")
                        )
                        hint = "R$"
                        maxLength = 17
                        TYPE_CLASS_NUMBER
                    }
                    field?.ref.equals("time", false) -> {
                        binding.input.setDigits("0123456789:")
                        binding.input.setValidator(TimeValidator())
                        hint = "00:00"
                        mask = "##:##"
                        // The limit of 5 matches the "##:##" mask exactly. The minimum stays at 1
                        // or 3, depending on whether the field is required.
                        maxLength = 5
                        TYPE_CLASS_NUMBER
                    }
                    field?.ref.equals("vehicle_short_text", false) -> {
                        TYPE_CLASS_TEXT
                    }
                    else -> TYPE_CLASS_TEXT
                }
            }
            LONG_TEXT -> {
                TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE or
                        TYPE_TEXT_FLAG_NO_SUGGESTIONS
            }
            NUMBER -> {
                TYPE_CLASS_NUMBER
            }
            PHONE_NUMBER -> {
                binding.input.setValidator(PhoneValidator())
                hint = "(00) 00000-0000"
                mask = "(##) #####-####"
                TYPE_CLASS_PHONE
            }
            else -> TYPE_CLASS_TEXT
        }
        binding.input.setInputType(inputType)
        val isLongForm = field?.type == LONG_TEXT
        // Only long-text fields get speech input, and only they receive a speech listener.
        binding.input.setSpeech(isLongForm)
        if (isLongForm) {
            binding.input.setSpeechListener(ValtaNexInputHandler(this))
        }
        binding.input.setHintInputText(hint)
        // A mask is applied only when one of the branches above set it.
        mask?.let {
            binding.input.setMask(it)
        }
        binding.input.setMinLength(minLength)
        binding.input.setMaxLength(maxLength)

        viewModel.recognizeSpeech(ttsEngine, resultLauncher)
        binding.scrollView.setOnTouchListener(touchListener)

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, ValtaNexInputHandler(this))
    }

    /**
     * Frees the speech engine before the activity is torn down.
     */
    override fun onDestroy() {
        ttsEngine.shutdown()
        super.onDestroy()
    }

}
