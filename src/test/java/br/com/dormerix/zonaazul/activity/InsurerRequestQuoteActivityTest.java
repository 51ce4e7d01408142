package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.Vehicle;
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

/** The quote request form sends the vehicle's chassis and zip code once; without a server the loader stops and the form stays open. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerRequestQuoteActivityTest {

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
    public void filledFormSendsQuoteRequest() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerRequestQuoteActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        InsurerRequestQuoteActivity screen = Robolectric.buildActivity(InsurerRequestQuoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fresh form is not covered: its loader shows only once the form is sent.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());

        // The chassis field, then the zip code field.
        screen.digitsInput.setText("9BWZZZ377VT004251");
        screen.plateInput.setText("30140071");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.digitsInput.validate());
        assertTrue(screen.plateInput.validate());
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();

        assertNotNull("no quote request", screen.quoteRequest);
        assertEquals("ABC1D23", screen.quoteRequest.body.getRegistrationPlate());
        assertEquals("9BWZZZ377VT004251", screen.quoteRequest.body.getChassis());
        assertEquals("30140071", screen.quoteRequest.body.getZipcode());
        assertFalse(screen.firstLoad);

        for (int i = 0; i < 150 && screen.binding.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
