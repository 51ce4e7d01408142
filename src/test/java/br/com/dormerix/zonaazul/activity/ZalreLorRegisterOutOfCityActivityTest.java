/*
 * Checks that the out-of-city notice ignores back and finishes only when its confirm button is
 * pressed.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The out-of-city notice stays until it is confirmed: back does not dismiss it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorRegisterOutOfCityActivityTest {

    @Test
    public void onlyConfirmDismissesNotice() {
        ZalreLorRegisterOutOfCityActivity screen =
                Robolectric.buildActivity(ZalreLorRegisterOutOfCityActivity.class).setup().get();

        // Calling onBackPressed directly leaves the outcome to the screen's own back handling, and
        // the screen must still be open afterwards.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.confirm_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
