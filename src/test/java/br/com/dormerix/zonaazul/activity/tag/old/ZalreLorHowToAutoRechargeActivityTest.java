/*
 * Opens the explainer twice, clicking confirm on one and close on the other, and checks that each
 * finishes with RESULT_OK, read through its shadow.
 */
package br.com.dormerix.zonaazul.activity.tag.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The auto recharge explainer closes on confirm (or close) and reports that it was seen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorHowToAutoRechargeActivityTest {

    @Test
    public void confirmAndCloseEndWithOk() {
        ZalreLorHowToAutoRechargeActivity screen =
                Robolectric.buildActivity(ZalreLorHowToAutoRechargeActivity.class).setup().get();
        screen.findViewById(R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A second instance is needed because the first is already finishing.
        ZalreLorHowToAutoRechargeActivity other =
                Robolectric.buildActivity(ZalreLorHowToAutoRechargeActivity.class).setup().get();
        other.findViewById(R.id.close_button).performClick();
        assertTrue(other.isFinishing());
        // Closing gives the same RESULT_OK as confirming, not a cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }
}
