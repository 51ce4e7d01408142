/*
 * Opens the valet screen from a paid order that is in valet, with the valet status as a parameter.
 * For a requested valet, the test waits in real time until the order poll fails against the
 * missing server and an error alert appears among the content views. It then checks which order
 * the poll asked for. For a failed valet request, no poll is started at all. Retrofit results
 * reach the main looper only because the VM name is set before the class loads.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.events.ParkingOrderIdHolder;
import app.util.messages.AlertDialogHelper;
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

/** While the valet brings the car the screen polls the order (without a server the error shows); a failed valet request is not polled. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparPayVehicleValetActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous value, which is kept for the restore after the class.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The VM name the host had before runAsDalvik.
     */
    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Every screen here is for order 9 with 12 minutes left and an already-paid ticket; only the
     * valet status varies.
     */
    private static EstaparPayVehicleValetActivity open(String valetStatus) {
        ParkingOrder order = new Gson().fromJson(
                "{\"id\":9,\"inValet\":true,\"valetInfo\":{\"status\":\"" + valetStatus + "\",\"minutesLeft\":12}}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayVehicleValetActivity.class)
                .putExtra("TICKET_ORDER_EXTRA", order).putExtra("TICKET_STATUS_EXTRA", "TICKET_ALREADY_PAID");
        return Robolectric.buildActivity(EstaparPayVehicleValetActivity.class, intent).setup().get();
    }

    /**
     * Gives the real network call up to about 15 seconds to fail before deciding that no alert
     * came.
     */
    @Test
    public void requestedValetPollsOrder() throws Exception {
        EstaparPayVehicleValetActivity screen = open("REQUESTED");
        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        try {
            // Each round sleeps in real time so the failing request can finish off the main
            // thread, then advances the main looper so its result is shown. The loop stops once an
            // alert is found.
            for (int i = 0; i < 150 && alert == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (int c = 0; c < content.getChildCount(); c++) {
                    if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
                }
            }
        } finally {
            // Stopping in finally ends the poll even when the wait throws, so it cannot outlive
            // the test.
            screen.stopPolling();
        }
        // The poll asked for the id taken from the order extra.
        assertEquals(Long.valueOf(9L), ((ParkingOrderIdHolder) screen.getViewModel().getFetchOrderEvent().getValue()).id);
        assertNotNull("no error alert after the failed order poll", alert);
    }

    @Test
    public void failedValetRequestIsNotPolled() {
        EstaparPayVehicleValetActivity screen = open("ERROR");
        // With status "ERROR" the view model never starts running, and no job is stored.
        assertFalse(screen.getViewModel().isRunning().getValue());
        assertNull(screen.getViewModel().getJob().getValue());
    }
}
