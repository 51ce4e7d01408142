/*
 * Builds the ticket receipt screen from a finished parking order whose history id matches the
 * receipt's id. It then posts a receipt carrying an invoice sheet through the event bus and clicks
 * the invoice button. The test checks that Back is used twice: the first press only hides the
 * sheet, and the second press finishes the screen. Each step advances the main looper so that
 * queued work and animations have run before the next check.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ReceiptEvent;
import br.com.dormerix.zonaazul.model.HistoryReceipt;
import br.com.dormerix.zonaazul.model.ParkingOrder;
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

/** The ticket receipt's invoice button slides the invoice sheet in; Back closes it before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayTicketReceiptClickTest {

    @Test
    public void invoiceButtonShowsSheetAndBackClosesItFirst() {
        // The history order id 321 is the same id the posted receipt carries.
        ParkingOrder order = new Gson().fromJson("{\"id\":9,\"historyOrderId\":321,\"status\":\"FINISHED\"}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketReceiptActivity.class)
                .putExtra("TICKET_ORDER_EXTRA", order);
        // setup() takes the activity through create, start and resume, so the screen is already
        // showing before the receipt arrives.
        EstaparPayTicketReceiptActivity screen = Robolectric.buildActivity(EstaparPayTicketReceiptActivity.class, intent).setup().get();
        HistoryReceipt receipt = new Gson().fromJson("{\"type\":\"PARKING\",\"id\":321,\"title\":\"Estacionamento\","
                + "\"invoiceInfo\":{\"sheet\":{\"title\":\"Nota fiscal\",\"text\":\"Enviada por email\",\"buttonTitle\":\"OK\"}}}",
                HistoryReceipt.class);
        // Pairs the receipt with the request object the screen holds, as a reply to that request
        // would.
        EventBus.getDefault().post(new ReceiptEvent(screen.getReceiptRequest(), receipt));
        // Runs the main-thread work queued by the post, so the receipt is bound before the button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        screen.getBinding().actionButton.performClick();
        // One second of looper time lets the sheet's slide-in finish before its visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(screen.getBottomSheet().isVisible());

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(screen.getBottomSheet().isVisible());
        // While the sheet was open, Back was spent on closing it, so the activity keeps running.
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        // With no sheet open, Back now finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
