/*
 * Handles a click on a FormMaskedInputView in one of two modes, chosen by the action code given at
 * construction. Action 0 flips the view's disabled flag and treats it as a listening state.
 * Turning listening on starts speech recognition through a launcher held in the hosting activity's
 * view model, and turning it off stops text-to-speech; either way, focus or the soft keyboard may
 * then be restored. Any other action flips enabled and switches the field between a password type
 * and a plain, no-suggestions type.
 */
package app.util.messages

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.valtanex.ValtaNexInputHandler
import br.com.dormerix.zonaazul.view.FormMaskedInputView

internal class MaskedInputClickListener(
    private val input: FormMaskedInputView, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                input.apply {
                    // After this flip, disabled being true means listening has just started, and
                    // the binding and every branch below read the new value.
                    disabled = !disabled
                    binding.setListening(disabled)

                    // speechListener must be a ValtaNexInputHandler, or the cast throws.
                    val sListener = speechListener as ValtaNexInputHandler
                    val activity = sListener.activity
                    val holderLiveData = activity.viewModel
                    val holder = holderLiveData.value

                    if (disabled) {
                        val launcher = holder.startForResult
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        // The free-form model and the pt-BR tag in all three language extras ask
                        // the recognizer for Portuguese dictation.
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR")
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "pt-BR")
                        intent.putExtra(
                            RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "pt-BR"
                        )
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Fale para escrever")
                        launcher.launch(intent)
                    } else {
                        val textToSpeech = holder.textToSpeechEngine
                        textToSpeech.stop()
                    }

                    val isAnswerSaved = activity.isAnswerSaved
                    // Focus is touched only when an answer is saved or an error is shown. When
                    // listening starts, hasError takes the saved flag, so a saved answer sets the
                    // error state and an unsaved one clears it.
                    if (isAnswerSaved || activity.hasError) {
                        if (disabled) {
                            activity.hasError = isAnswerSaved
                            activity.focusInput(activity.binding.input)
                        } else {
                            // When listening stops, the keyboard is reopened on the activity's
                            // input; a null editText skips this.
                            activity.binding.input.editText?.also {
                                val imm = activity
                                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                                imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    }

                    Log.i("HERE>>", "updateInput: $disabled")
                }
            }
            else -> {
                input.apply {
                    enabled = !enabled
                    binding.setSecure(enabled)
                    // enabled being true means secure, so the password variation is applied; false
                    // switches to an email-style variation with suggestions turned off.
                    if (enabled) {
                        binding.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    } else {
                        binding.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    }
                }
            }
        }
    }

}
