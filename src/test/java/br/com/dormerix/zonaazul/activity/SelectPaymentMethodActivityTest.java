package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** The payment chooser: it needs something to pay, loads the payment types for it and shows the connection popup when they cannot be loaded. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SelectPaymentMethodActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void nothingToPayClosesTheChooser() {
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedTypesLoadShowsConnectionPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentMethodActivity.class)
                .putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "BALANCE");
        SelectPaymentMethodActivity screen = Robolectric.buildActivity(SelectPaymentMethodActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("BALANCE", screen.paymentRequest.second);

        for (int i = 0; i < 150 && !screen.dismissPopup.isOpen(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue("no connection popup after the failed load", screen.dismissPopup.isOpen());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals(0, screen.adapter.getItemCount());
    }
}
