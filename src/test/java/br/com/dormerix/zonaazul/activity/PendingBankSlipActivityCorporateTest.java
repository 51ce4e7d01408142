/*
 * Opens the bank-slip screen for a corporate order built from JSON with id 9 and checks that the
 * screen read that id. The order's fetch fails because nothing answers it, so the test waits up to
 * 150 rounds of 100 ms, sleeping in real time and also advancing the main looper. It stops as soon
 * as a PaymentSheetHost appears among the content view's direct children. At the end it clears the
 * sticky PendingOrderFailure from the default EventBus, which would otherwise still be held there
 * for later tests.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.events.PendingOrderFailure;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.model.Order;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A corporate bank slip without its URL yet is fetched; without a server the connection error is shown. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class PendingBankSlipActivityCorporateTest {

    /**
     * Holds whatever java.vm.name was before this class set it, so it can be put back afterwards.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the value it replaces, which is kept here.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void corporateOrderFetchFailsWithConnectionError() throws Exception {
        Order order = new Gson().fromJson("{\"id\":9,\"total\":100.0,\"dueDate\":\"2026-12-20\",\"paymentType\":\"BANK_SLIP\",\"status\":\"PENDING\"}", Order.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingBankSlipActivity.class)
                .putExtra("pendingOrder", order).putExtra("paymentType", "CORPORATE");
        PendingBankSlipActivity screen = Robolectric.buildActivity(PendingBankSlipActivity.class, intent).setup().get();
        // orderContext.id is a boxed Long, so the expected value is boxed too for assertEquals to
        // compare equal objects.
        assertEquals(Long.valueOf(9L), screen.orderContext.id);

        ViewGroup content = screen.findViewById(android.R.id.content);
        PaymentSheetHost error = null;
        // At most 150 rounds, about 15 seconds of wall time. The failure comes back outside the
        // looper's control, so the loop both sleeps real time and lets posted callbacks run.
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                // The error view is added as a direct child of the content frame, so only one
                // level is searched.
                if (content.getChildAt(c) instanceof PaymentSheetHost) error = (PaymentSheetHost) content.getChildAt(c);
            }
        }
        assertNotNull("no connection error after the failed order fetch", error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        // Sticky events stay on the default bus after the test ends, so this one is removed here.
        EventBus.getDefault().removeStickyEvent(PendingOrderFailure.class);
    }
}
