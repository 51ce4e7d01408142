/*
 * Recreates two screens that load data, the payment validation and the fine detail, after their
 * load has ended, and checks the state they restore. Before any test, the class sets java.vm.name
 * to Dalvik; after all tests, it puts the earlier value back. Robolectric instruments retrofit2
 * here. Each test polls the loading view through idle, which sleeps and advances the main looper
 * by the same span, for at most 150 rounds of 100 ms.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.PaymentMethodStatusEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Screens that load a reply, recreated after the reply came: the state they save comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ScreenRecreateNoServerTest {

    /**
     * Holds the value java.vm.name had before runAsDalvik, since setProperty returns the earlier
     * value, so that restoreVmName can put it back.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Sleeps on the real clock, then advances the paused main looper by the same span, so both
     * background-thread work and delayed main-thread work get time; idle(100) costs 100 ms of wall
     * time per round.
     */
    private static void idle(int ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void validatedPaymentSkipsStatusCheckAfterRecreate() throws Exception {
        ProductBuyRequest buy = new ProductBuyRequest();
        buy.setPaymentType("ORDER");
        buy.setPaymentMethod(new Gson().fromJson("{\"id\":12,\"type\":\"CREDIT\"}", PaymentMethod.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentActivity.class).putExtra("productBuyRequest", buy);
        ActivityController<ValidatePaymentActivity> c = Robolectric.buildActivity(ValidatePaymentActivity.class, intent).setup();
        // Waits while the loader shows, at most 150 rounds of 100 ms (about 15 seconds); the loop
        // stops at the first round the loader is hidden, and the test goes on even if the limit is
        // reached.
        for (int i = 0; i < 150 && c.get().binding.loadingView.isShowing(); i++) idle(100);
        // The status event carries the screen's own statusRequest, and a REQUESTED status with
        // securityCodeRequired leaves validated true, as the next line checks.
        c.get().onEvent(new PaymentMethodStatusEvent(c.get().statusRequest,
                new Gson().fromJson("{\"status\":\"REQUESTED\",\"securityCodeRequired\":true}", PaymentMethodStatus.class)));
        assertTrue(c.get().validated);

        // On the recreated instance, validated comes back true and statusRequest stays null, which
        // is what the test name means by skipping the status check.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().validated);
        assertNull(c.get().statusRequest);
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void fineDetailKeepsFineAfterRecreate() throws Exception {
        TaxDebitInfo fine = new Gson().fromJson("{\"id\":1,\"referenceCode\":\"AIT-001\",\"paymentEnabled\":true,"
                + "\"group\":[{\"id\":1,\"referenceCode\":\"AIT-001\",\"paymentEnabled\":true},{\"id\":2,\"referenceCode\":\"AIT-002\",\"paymentEnabled\":true}]}",
                TaxDebitInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleFinesDetailActivity.class).putExtra("taxDebitInfo", fine);
        ActivityController<VehicleFinesDetailActivity> c = Robolectric.buildActivity(VehicleFinesDetailActivity.class, intent).setup();
        for (int i = 0; i < 150 && c.get().binding.loadingView.isShowing(); i++) idle(100);

        c.recreate();
        // The recreated screen can show its loader again, so the test waits a second time before
        // it reads the fine and the list.
        for (int i = 0; i < 150 && c.get().binding.loadingView.isShowing(); i++) idle(100);
        assertEquals("AIT-001", c.get().getTaxDebitInfo().getReferenceCode());
        // The JSON groups two fines, AIT-001 and AIT-002, so the restored list has two rows.
        assertEquals(2, c.get().binding.taxList.getAdapter().getItemCount());
        assertFalse(c.get().isFinishing());
    }
}
