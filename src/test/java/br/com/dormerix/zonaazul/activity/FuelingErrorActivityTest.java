/*
 * Each test opens the error screen with a recoverable flag, a title and a message, presses back
 * and reads the result left for the caller. The flag alone decides the result: true finishes with
 * RESULT_OK and hands the flag back in the result intent, false finishes with RESULT_CANCELED.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fueling error shows the given title and message; leaving it lets the caller retry a recoverable error and cancels the flow otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingErrorActivityTest {

    /**
     * Title and message are fixed, so only the flag differs between the tests.
     */
    private static FuelingErrorActivity open(boolean recoverable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingErrorActivity.class)
                .putExtra("recoverable", recoverable).putExtra("title", "Bomba indisponível").putExtra("message", "Tente outra bomba");
        return Robolectric.buildActivity(FuelingErrorActivity.class, intent).setup().get();
    }

    @Test
    public void shownErrorAndRecoverableRetry() {
        FuelingErrorActivity screen = open(true);
        assertEquals("Bomba indisponível", screen.binding.titleText.getText().toString());
        assertEquals("Tente outra bomba", screen.binding.messageText.getText().toString());

        // Back both finishes the screen and sets its result; the result intent echoes recoverable
        // as true so the caller can retry.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("recoverable", false));
    }

    @Test
    public void unrecoverableErrorCancelsFlow() {
        FuelingErrorActivity screen = open(false);
        // Here the flag is false, so back leaves RESULT_CANCELED and the flow stops.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
