package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The owner's CPF typed by hand shows with its mask and is handed back as digits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RegisterInfoTypingTest {

    @Test
    public void typedCpfIsMaskedAndReturnedAsDigits() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class).putExtra("type", "CPF");
        RegisterInfoActivity screen = Robolectric.buildActivity(RegisterInfoActivity.class, intent).setup().get();
        EditText field = screen.inputText.getEditText();
        for (char key : "52998224725".toCharArray()) {
            field.getText().append(key);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("529.982.247-25", field.getText().toString());
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("52998224725", shadowOf(screen).getResultIntent().getStringExtra("document"));
    }
}
