/*
 * Checks a receipt whose invoiceInfo carries a sheet. The footer button slides that sheet in. The
 * first Back press closes the sheet and keeps the screen, and the second Back press finishes the
 * screen. The receipt reaches the screen as a ReceiptEvent built around the screen's own
 * receiptSource.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.ReceiptEvent;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The footer button of a receipt with an invoice sheet slides that sheet in; Back closes it before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ReceiptActivityClickTest {

    @Test
    public void footerShowsInvoiceSheetAndBackClosesItFirst() {
        // Type "PARKING" and id 5 name the receipt. The answer itself is posted by the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                .putExtra("type", "PARKING").putExtra("id", 5L);
        ReceiptActivity screen = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        // Only invoiceInfo.sheet is set, with a title, a text and a button title. That is enough
        // for the footer to offer the sheet.
        HistoryReceipt receipt = new Gson().fromJson("{\"type\":\"PARKING\",\"id\":5,\"title\":\"Estacionamento\","
                + "\"invoiceInfo\":{\"sheet\":{\"title\":\"Nota fiscal\",\"text\":\"Enviada por email\",\"buttonTitle\":\"OK\"}}}",
                HistoryReceipt.class);
        EventBus.getDefault().post(new ReceiptEvent(screen.receiptSource, receipt));
        // Runs the queued delivery, so the footer is set up from this receipt before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        screen.binding.footerButton.performClick();
        // One second of looper time lets the sheet's slide-in finish before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(screen.quotePresenter.isVisible());
        assertEquals(View.VISIBLE, screen.quotePresenter.getVisibility());

        // While the sheet is open, Back closes it instead of finishing the screen.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(screen.quotePresenter.isVisible());
        assertFalse(screen.isFinishing());

        // With the sheet closed, the next Back press leaves the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
