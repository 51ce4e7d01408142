/*
 * Checks the receipt's micro-insurance sheet without a server or receipt extras. The receipt is
 * set straight into the screen's field, and the info button opens the sheet. Closing the sheet
 * with Back must start nothing, while the sheet's submit button must start the WhatsApp landing
 * screen.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The receipt's micro insurance sheet: its button leads to the insurance's help channel; closing it leads nowhere. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ReceiptDialogTest {

    /**
     * Two seconds of looper time, enough for the sheet's open and close to finish and for delayed
     * main-thread work to run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void microInsuranceSheetButtonOpensHelpChannel() {
        // An intent with no extras. The receipt is set by hand below.
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)).setup().get();
        idle();
        // Only microInsurance.ticket.help.type is set, to WHATSAPP. This is the help channel the
        // sheet's button should lead to.
        screen.historyReceipt = new Gson().fromJson(
                "{\"microInsurance\":{\"ticket\":{\"help\":{\"type\":\"WHATSAPP\"}}}}", HistoryReceipt.class);
        // Drains every activity started so far. The null check below then sees only what closing
        // the sheet starts.
        while (shadowOf(screen).getNextStartedActivity() != null) { }

        screen.findViewById(R.id.info_button).performClick();
        idle();
        // Back closes the sheet.
        screen.onBackPressed();
        idle();
        assertNull("closing the sheet opened a screen", shadowOf(screen).getNextStartedActivity());

        // The sheet is opened again for the button test.
        screen.findViewById(R.id.info_button).performClick();
        idle();
        // The sheet's submit button is looked up inside the sheet, not on the screen.
        screen.microInsuranceSheet.findViewById(R.id.submit).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the sheet's button opened nothing", next);
        assertEquals(WhatsAppLandingActivity.class.getName(), next.getComponent().getClassName());
    }
}
