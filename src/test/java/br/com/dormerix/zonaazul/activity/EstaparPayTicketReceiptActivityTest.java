/*
 * Builds the receipt screen from a finished order and checks the request key it forms from that
 * order. One test lets the real request fail and polls the content frame for the error sheet. The
 * other posts a ReceiptEvent under the screen's own key and reads the bound texts. The Dalvik VM
 * name is set before any test runs and restored after all of them.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A finished ticket order loads its receipt by the order's history id; without a server loading stops and the connection error shows. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparPayTicketReceiptActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous value, which is kept for restoreVmName.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void finishedOrderRequestsReceipt() throws Exception {
        ParkingOrder order = new Gson().fromJson("{\"id\":9,\"historyOrderId\":321,\"status\":\"FINISHED\"}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketReceiptActivity.class)
                .putExtra("TICKET_ORDER_EXTRA", order);
        EstaparPayTicketReceiptActivity screen = Robolectric.buildActivity(EstaparPayTicketReceiptActivity.class, intent).setup().get();
        // The key pairs the kind PARKING with the order's historyOrderId, 321, not with its id, 9.
        assertEquals("PARKING", screen.getReceiptRequest().first);
        assertEquals(Long.valueOf(321L), screen.getReceiptRequest().second);

        ViewGroup content = screen.findViewById(android.R.id.content);
        PaymentSheetHost error = null;
        // Up to 150 rounds of a 100 ms real sleep plus 100 ms of looper time, about 15 s in all,
        // give the failed call time to return from its network thread and reach the main looper.
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only direct children of the content frame are checked.
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof PaymentSheetHost) error = (PaymentSheetHost) content.getChildAt(c);
            }
        }
        assertNotNull("no connection error after the failed receipt load", error);
        // The loading view must be hidden once the failure arrives rather than left under the
        // sheet.
        assertEquals(View.GONE, screen.getBinding().loading.getVisibility());
    }

    /** The receipt that comes back shows the ticket's garage, its entrance and exit, the amount and the reference. */
    @Test
    public void receiptShowsTheTicket() {
        ParkingOrder order = new Gson().fromJson("{\"id\":9,\"historyOrderId\":321,\"status\":\"FINISHED\"}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketReceiptActivity.class)
                .putExtra("TICKET_ORDER_EXTRA", order);
        EstaparPayTicketReceiptActivity screen = Robolectric.buildActivity(EstaparPayTicketReceiptActivity.class, intent).setup().get();
        // The event carries the screen's own request key. The receipt holds the garage's name and
        // address, the entrance and exit times, the amount and a labelled reference.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.ReceiptEvent(screen.getReceiptRequest(), new Gson().fromJson(
                "{\"id\":321,\"title\":\"Estacionamento Estapar Savassi\",\"value\":\"R$ 16,00\",\"referenceNumberLabel\":\"Registro\","
                + "\"referenceNumber\":\"321\",\"parking\":{\"name\":\"Estapar Savassi\",\"address\":\"R. Pernambuco, 540\","
                + "\"entranceDate\":\"10:00\",\"exitDate\":\"12:15\"}}", br.com.dormerix.zonaazul.model.HistoryReceipt.class)));
        app.databinding.ActivityEstaparPayTicketReceiptBinding shown = screen.getBinding();
        // Applies the bound receipt before the texts are read.
        shown.executePendingBindings();
        // Name and address are joined on two lines.
        assertEquals("Estapar Savassi\nR. Pernambuco, 540", shown.placeText.getText().toString());
        // Entrance and exit times share one line with their labels.
        assertEquals("Entrada 10:00 · Saída até 12:15", shown.periodText.getText().toString());
        assertEquals("R$ 16,00", shown.valueText.getText().toString());
        // The reference label and number are joined with a colon.
        assertEquals("Registro: 321", shown.referenceText.getText().toString());
    }
}
