/*
 * Opens the code request screen with no user extra, so the user types the number, and checks that
 * the primary button's enabled state follows the typed text. The looper is idled after each change
 * so the input's posted checks run.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no known number the user types one; the request button follows the typed number's validity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class OTPRequestCodePhoneInputTest {

    @Test
    public void typedNumberEnablesRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPRequestCodeActivity.class);
        OTPRequestCodeActivity screen = Robolectric.buildActivity(OTPRequestCodeActivity.class, intent).setup().get();
        // The 400 ms idle runs setup work that was posted before the first text change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // "119" is too short to be a phone number, so the button must stay disabled.
        screen.binding.formInput.getEditText().setText("119");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.binding.primaryButton.isEnabled());

        // The full eleven-digit number must enable the button.
        screen.binding.formInput.getEditText().setText("11987654321");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.primaryButton.isEnabled());
    }
}
