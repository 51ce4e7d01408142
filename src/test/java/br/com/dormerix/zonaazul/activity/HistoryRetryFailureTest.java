package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.testutil.Await;
import host.ProviderStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The purchase history asks for its first page on start; with no server it stops loading, and a retry from the
 * connection error popup asks again and, failing again, brings the popup back.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class HistoryRetryFailureTest {

    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void failedRetryShowsConnectionErrorAgain() throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(Integer.valueOf(1), history.historyRequest.id);
        assertNull(history.historyRequest.type);
        assertTrue("no connection error popup after the failed load", Await.until(() -> history.dismissPopup.isOpen()));
        assertFalse(history.binding.loadingView.isShowing());
        Object first = history.historyRequest;

        history.dismissPopup.getBinding().actionButton.performClick();

        assertTrue("retry asked nothing", Await.until(() -> first != history.historyRequest));
        assertTrue("no connection error popup after the failed retry", Await.until(() -> history.dismissPopup.isOpen()));
        assertFalse(history.binding.loadingView.isShowing());
    }
}
