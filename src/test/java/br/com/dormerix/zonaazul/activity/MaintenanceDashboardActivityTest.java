package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The maintenance dashboard loads the timeline of the selected vehicle's plate (without a server the loader stops and
 * the error shows); without any vehicle it opens the vehicle registration first.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MaintenanceDashboardActivityTest {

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
    public void timelineLoadsForSelectedVehicle() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        assertEquals("ABC1D23", screen.getFetchMaintenanceTimelineEvent().value);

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
        assertNotNull("no error after the failed timeline load", error);
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void withoutVehicleRegistrationOpens() {
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        ShadowActivity.IntentForResult register = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        assertEquals(205, register.requestCode);
    }
}
