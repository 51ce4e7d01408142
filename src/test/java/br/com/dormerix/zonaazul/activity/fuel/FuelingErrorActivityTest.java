/*
 * FuelingErrorActivity is opened with title, message, amount and the recoverable flag as extras.
 * All three texts must be shown, and tapping OK must finish the screen with RESULT_OK.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A fueling failure is shown with its amount; closing a recoverable one tells the caller to go on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingErrorActivityTest {

    @Test
    public void failureIsShownAndRecoverableOneClosesWithOk() {
        // recoverable is passed as a Boolean extra set to TRUE; this is the case where OK must
        // report RESULT_OK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingErrorActivity.class)
                .putExtra("recoverable", Boolean.TRUE)
                .putExtra("title", "Bomba ocupada")
                .putExtra("message", "Escolha outra bomba")
                .putExtra("amount", "R$ 50,00");
        FuelingErrorActivity screen = Robolectric.buildActivity(FuelingErrorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(Screens.text(screen, "Bomba ocupada"));
        assertNotNull(Screens.text(screen, "Escolha outra bomba"));
        assertNotNull(Screens.text(screen, "R$ 50,00"));
        // The OK label is looked up from resources, so the tap follows the app's string rather
        // than a literal.
        Screens.tap(screen, screen.getString(R.string.global_ok));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // The result code is read from the shadow, which records what the activity set before
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
