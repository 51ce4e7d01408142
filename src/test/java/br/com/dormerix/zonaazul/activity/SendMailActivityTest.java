/*
 * Two Robolectric tests of SendMailActivity, opened with receipt type PARKING, order id 42 and a
 * description. Each types an address into the input and presses the button. A well-formed address
 * closes the screen with the address and ids. A malformed one leaves it open.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The send-mail screen hands a valid address back to its caller with the receipt's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SendMailActivityTest {

    private SendMailActivity open() {
        // These extras are the ids the result must echo back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMailActivity.class)
                .putExtra("receiptType", "PARKING").putExtra("orderId", 42L).putExtra("DESCRIPTION", "Recibo");
        return Robolectric.buildActivity(SendMailActivity.class, intent).setup().get();
    }

    @Test
    public void validEmailIsReturnedWithOrder() {
        SendMailActivity screen = open();
        // The text goes into the EditText inside the input field.
        screen.binding.input.getEditText().setText("ana@example.com");
        screen.binding.button.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("ana@example.com", result.getStringExtra("email"));
        assertEquals("PARKING", result.getStringExtra("receiptType"));
        assertEquals(42L, result.getLongExtra("orderId", 0));
        // No coupon id was passed in, so none is returned.
        assertFalse(result.hasExtra("couponId"));
    }

    @Test
    public void invalidEmailKeepsScreenOpen() {
        SendMailActivity screen = open();
        // An address with nothing after "@" is rejected.
        screen.binding.input.getEditText().setText("ana@");
        screen.binding.button.performClick();

        assertFalse(screen.isFinishing());
        // No result is set, so the code stays at the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
