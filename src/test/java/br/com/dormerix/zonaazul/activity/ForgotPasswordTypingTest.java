/*
 * Builds the reset screen without extras and types into the EditText inside each input one key at
 * a time, so the screen's text watchers react as they would to a keyboard. The test checks that
 * the document field shows the CPF or CNPJ mask while the screen's user keeps the plain digits and
 * e-mail.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Password reset typed by hand: the document takes the CPF/CNPJ mask and a valid form enables sending. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ForgotPasswordTypingTest {

    /**
     * Appending key by key fires the text watchers after each character, which lets the mask react
     * as the digits grow.
     */
    private static void type(EditText field, String keys) {
        field.requestFocus();
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedDocumentIsMaskedAndValidFormEnablesSend() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Without extras both fields start empty, so sending is off.
        assertFalse(screen.binding.sendButton.isEnabled());

        type(screen.getDocumentInput().getEditText(), "52998224725");
        type(screen.getEmailInput().getEditText(), "maria@example.org");

        assertEquals("529.982.247-25", screen.getDocumentInput().getEditText().getText().toString());
        // The field shows 529.982.247-25 while the user holds only the eleven digits.
        assertEquals("52998224725", screen.user.getDocument());
        assertEquals("maria@example.org", screen.user.getEmail());
        assertTrue(screen.binding.sendButton.isEnabled());

        // Twelve digits and more switch the field to the CNPJ mask.
        EditText document = screen.getDocumentInput().getEditText();
        // Cleared first so the fourteen CNPJ digits are typed on their own and become
        // 11.222.333/0001-81.
        document.setText("");
        type(document, "11222333000181");
        assertEquals("11.222.333/0001-81", document.getText().toString());
        assertTrue(screen.binding.sendButton.isEnabled());
    }
}
