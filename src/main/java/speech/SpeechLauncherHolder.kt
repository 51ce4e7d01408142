package speech

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import java.util.Locale

/**
 * Screen state of the typeform text input for voice answers: keeps the TextToSpeech engine and the
 * launcher whose result (the recognized phrases) goes back to the input.
 */
class SpeechLauncherHolder : ViewModel() {

    var ttsEngine: TextToSpeech? = null
        private set
    var launcher: ActivityResultLauncher<Intent>? = null
        private set

    /** Keeps [engine] and [launcher] and starts the system recognizer in Brazilian Portuguese. */
    fun recognizeSpeech(engine: TextToSpeech, launcher: ActivityResultLauncher<Intent>) {
        this.ttsEngine = engine
        this.launcher = launcher
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale("pt", "BR").toLanguageTag())
        launcher.launch(intent)
    }

    override fun onCleared() {
        ttsEngine?.shutdown()
        ttsEngine = null
        launcher = null
    }
}
