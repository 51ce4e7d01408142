package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import com.google.gson.Gson;
import host.ProviderStart;
import jd.VehicleStateInitializer;
import kotlinx.coroutines.Job;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The valet screen keeps a single order poll: resuming restarts it, and closing the screen stops it. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparPayValetPollingStopTest {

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
    public void closeStopsEveryPollStarted() {
        ParkingOrder order = new Gson().fromJson(
                "{\"id\":9,\"inValet\":true,\"valetInfo\":{\"status\":\"REQUESTED\",\"minutesLeft\":12}}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayVehicleValetActivity.class)
                .putExtra("TICKET_ORDER_EXTRA", order).putExtra("TICKET_STATUS_EXTRA", "TICKET_ALREADY_PAID");
        ActivityController<EstaparPayVehicleValetActivity> controller =
                Robolectric.buildActivity(EstaparPayVehicleValetActivity.class, intent).create();
        EstaparPayVehicleValetActivity screen = controller.get();
        Job started = screen.getViewModel().getJob().getValue();
        controller.start().postCreate(null).resume();
        Job resumed = screen.getViewModel().getJob().getValue();

        new VehicleStateInitializer(screen, 6).invoke();

        assertTrue(resumed.isCancelled());
        assertTrue("the poll started on create still runs", started.isCancelled());
    }
}
