/*
 * Handles the engine's initialization callback for the input activity; only a successful status
 * changes the language, and any other status leaves the engine's default.
 */
package app.valtanex;

import android.speech.tts.TextToSpeech;

import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity;

import java.util.Locale;

// Sets Brazilian Portuguese on the input screen's text-to-speech engine once it is ready
public final class TextToSpeechInitListener implements TextToSpeech.OnInitListener {
    public final ValtaNexInputActivity activity;

    public TextToSpeechInitListener(ValtaNexInputActivity valtaNexInputActivity) {
        this.activity = valtaNexInputActivity;
    }

    @Override
    public final void onInit(int i) {
        int i2 = ValtaNexInputActivity.NONE;
        // The engine is fetched from the activity's ttsEngine holder via getValue at callback time
        // rather than stored here.
        ValtaNexInputActivity valtaNexInputActivity = this.activity;
        // 0 is TextToSpeech.SUCCESS
        if (i == 0) {
            ((TextToSpeech) valtaNexInputActivity.ttsEngine.getValue()).setLanguage(new Locale("pt", "BR"));
        }
    }
}
