/*
 * Fills the card form with an expiry month of 13, submits it, and looks for an AlertDialogHelper
 * view added to the content frame. The alert's message must be the expiry error string, and the
 * form must stay open with pendingSubmit still true.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card form names the one field that is wrong and stays open for it to be mended. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class CreatePaymentMethodActivityTest {

    /**
     * Returns the first AlertDialogHelper among the content frame's children, or null when none
     * was added.
     */
    private static AlertDialogHelper alertOf(CreatePaymentMethodActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int c = 0; c < content.getChildCount(); c++) {
            if (content.getChildAt(c) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(c);
        }
        return null;
    }

    @Test
    public void wrongExpiryIsNamedAndKeepsForm() {
        CreatePaymentMethodActivity screen = Robolectric.buildActivity(CreatePaymentMethodActivity.class).setup().get();

        screen.nameInput.getEditText().setText("Ana Souza");
        screen.cardNumberInput.getEditText().setText("4111111111111111");
        // The expiry "13/30" is the wrong field here, since no month 13 exists.
        screen.expiryInput.getEditText().setText("13/30");
        screen.cvcInput.getEditText().setText("123");
        screen.documentInput.getEditText().setText("52998224725");
        screen.submitButton.performClick();
        // idle() runs the work posted by the click before the alert is looked for.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialogHelper alert = alertOf(screen);
        assertNotNull("no alert for the wrong expiry date", alert);
        assertEquals(screen.getString(R.string.payment_add_expiry_date_error_message),
                alert.getBinding().messageText.getText().toString());
        assertTrue(screen.pendingSubmit);
        assertFalse(screen.isFinishing());
    }
}
