/*
 * Drives the code-entry screen through its binding by setting the input field's text and clicking
 * continue. Each getNextStartedActivity call takes the next started intent off the shadow's queue,
 * so the blank attempt must leave the queue empty before the real code is tried.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A typed ticket code opens the ticket payment with that code as the barcode; an empty code opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayCodeTicketActivityTest {

    @Test
    public void typedCodeOpensPayment() {
        EstaparPayCodeTicketActivity screen = Robolectric.buildActivity(EstaparPayCodeTicketActivity.class).setup().get();

        // Only spaces count as empty, and the padded code below arrives trimmed.
        screen.ticketBinding().inputField.setText("   ");
        screen.ticketBinding().continueButton.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.ticketBinding().inputField.setText(" 0042917 ");
        screen.ticketBinding().continueButton.performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayTicketActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0042917", pay.getStringExtra("barcode"));
    }
}
