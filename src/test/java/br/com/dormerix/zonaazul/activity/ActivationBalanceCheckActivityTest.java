package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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

/** The parking-credit check of a vehicle: it needs a vehicle, asks for its activation funds and shows the connection popup when they cannot be loaded. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ActivationBalanceCheckActivityTest {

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
    public void withoutVehicleTheCheckCloses() {
        ActivationBalanceCheckActivity screen = Robolectric.buildActivity(ActivationBalanceCheckActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** Callers such as the vehicle register and the re-park button pass the vehicle as VEHICLE_EXTRA: it is checked. */
    @Test
    public void vehicleGivenAsExtraIsChecked() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(43L);
        vehicle.setRegistrationPlate("XYZ9K87");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationBalanceCheckActivity.class)
                .putExtra("reparking", true)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationBalanceCheckActivity screen = Robolectric.buildActivity(ActivationBalanceCheckActivity.class, intent).setup().get();
        assertFalse("the check closed as if no vehicle was given", screen.isFinishing());
        assertEquals(Long.valueOf(43L), screen.vehicle.getId());

        for (int i = 0; i < 150 && !screen.dismissPopup.isOpen(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void failedFundsLoadShowsConnectionPopup() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(42L);
        vehicle.setRegistrationPlate("ABC1D23");
        Bundle bundle = new Bundle();
        bundle.putParcelable("VEHICLE_EXTRA", vehicle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationBalanceCheckActivity.class)
                .putExtra("BUNDLE_VEHICLE_EXTRA", bundle);
        ActivationBalanceCheckActivity screen = Robolectric.buildActivity(ActivationBalanceCheckActivity.class, intent).setup().get();
        assertFalse(screen.isFinishing());

        for (int i = 0; i < 150 && !screen.dismissPopup.isOpen(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue("no connection popup after the failed load", screen.dismissPopup.isOpen());
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
    }
}
