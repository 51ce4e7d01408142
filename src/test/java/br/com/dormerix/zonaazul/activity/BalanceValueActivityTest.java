/*
 * Drives the credit-amount screen under Robolectric with the ProviderStart shadow. One test types
 * digits and expects a float "total" extra with RESULT_OK. The other submits nothing and expects
 * the screen to stay open with no result set.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The credit-amount screen: the typed digits become a currency amount that is handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BalanceValueActivityTest {

    @Test
    public void typedAmountIsReturnedAsTotal() {
        BalanceValueActivity screen = Robolectric.buildActivity(BalanceValueActivity.class).setup().get();

        screen.binding.inputField.setText("123456");
        // The six digits are read with the last two as cents, so "123456" shows as 1.234,56: a dot
        // groups thousands and a comma marks the decimals.
        assertEquals("1.234,56", screen.binding.inputField.getText().toString());

        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1234.56f, shadowOf(screen).getResultIntent().getFloatExtra("total", 0f), 0.001f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyAmountKeepsTheScreenOpen() {
        BalanceValueActivity screen = Robolectric.buildActivity(BalanceValueActivity.class).setup().get();

        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(screen.isFinishing());
        // RESULT_CANCELED is an activity's result code until setResult is called, so this shows
        // the empty submit set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
