package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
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

/** The address step looks up the zip code it was given; without a server the loader stops and the error shows. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MicroInsuranceAddressActivityTest {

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
    public void givenZipIsLookedUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicroInsuranceAddressActivity.class)
                .putExtra("zipCode", "30140071").putExtra("activationId", 812L);
        MicroInsuranceAddressActivity screen = Robolectric.buildActivity(MicroInsuranceAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNotNull("no zip code lookup", screen.getZipCodeRequest());
        assertEquals("30140071", screen.getZipCodeRequest().token);

        ViewGroup content = screen.findViewById(android.R.id.content);
        View error = null;
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                View child = content.getChildAt(c);
                if (child instanceof PaymentSheetHost || child instanceof AlertDialogHelper) error = child;
            }
        }
        assertNotNull("no error after the failed lookup", error);
        assertEquals(View.GONE, screen.getBinding().loader.getVisibility());
    }
}
