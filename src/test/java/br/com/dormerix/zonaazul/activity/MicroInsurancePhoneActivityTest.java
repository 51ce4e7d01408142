package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The micro insurance help form sends the typed phone number; without a server the error shows and the form stays. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MicroInsurancePhoneActivityTest {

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
    public void typedPhoneIsSent() throws Exception {
        MicroInsurancePhoneActivity screen = Robolectric.buildActivity(MicroInsurancePhoneActivity.class).setup().get();
        screen.getPhoneInput().setText("31999990000");
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().submitButton.performClick();
        assertNotNull("no request", screen.getRequestTag());
        assertEquals("31999990000", screen.getRequestTag().params.get("phoneNumber"));

        AlertDialog error = null;
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertNotNull("no error after the failed request", error);
        assertTrue(error.isShowing());
        assertFalse(screen.isFinishing());
    }
}
