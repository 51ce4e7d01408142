/*
 * Checks the card form's field validation on a real activity built by Robolectric, typing into
 * each input's EditText and reading the input's valid flag after each change. The card number
 * typed first decides the expected security code length, so the order of the steps matters. The
 * expiry is built from the device clock, so the test holds in any month.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card form's checks: the number's brand sets the security code length, the expiry must be ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CreatePaymentMethodCardRulesTest {

    @Test
    public void brandSetsSecurityCodeLengthAndExpiryMustNotHavePassed() {
        CreatePaymentMethodActivity screen = Robolectric.buildActivity(CreatePaymentMethodActivity.class).setup().get();

        screen.cardNumberInput.getEditText().setText("378282246310005");
        // Runs the main-thread work queued by the number change before validity is read, so the
        // card number's effect on the security code is settled before a code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.cardNumberInput.valid);
        // After the 15-digit number beginning 37, a three-digit code is expected to fail and a
        // four-digit one to pass.
        screen.cvcInput.getEditText().setText("123");
        assertFalse(screen.cvcInput.valid);
        screen.cvcInput.getEditText().setText("1234");
        assertTrue(screen.cvcInput.valid);

        // This number differs from the next one only in its last digit and is expected to be
        // rejected, so the check depends on the final digit and not just the length.
        screen.cardNumberInput.getEditText().setText("4111111111111112");
        assertFalse(screen.cardNumberInput.valid);
        screen.cardNumberInput.getEditText().setText("4111111111111111");
        assertTrue(screen.cardNumberInput.valid);
        screen.cvcInput.getEditText().setText("321");
        assertTrue(screen.cvcInput.valid);

        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar rolls back across the year, so in January 2025 this gives "12/24" and the later
        // add of one month gives "01/25".
        now.add(java.util.Calendar.MONTH, -1);
        String lastMonth = String.format("%02d/%02d", now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR) % 100);
        screen.expiryInput.getEditText().setText(lastMonth);
        assertFalse(screen.expiryInput.valid);
        now.add(java.util.Calendar.MONTH, 1);
        String thisMonth = String.format("%02d/%02d", now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR) % 100);
        screen.expiryInput.getEditText().setText(thisMonth);
        assertTrue(screen.expiryInput.valid);
        // The two-digit year typed is expected back as four digits: "01/25" is stored as month
        // "01" and year "2025".
        assertEquals(String.format("%02d", now.get(java.util.Calendar.MONTH) + 1), screen.expiryMonth);
        assertEquals(String.valueOf(now.get(java.util.Calendar.YEAR)), screen.expiryYear);
    }
}
