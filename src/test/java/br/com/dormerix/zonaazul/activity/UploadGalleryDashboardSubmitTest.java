/*
 * Checks that the sell intro's submit button follows the loaded vehicle's ad status. Events are
 * fed into onEvent with the screen's own vehicle request, and what the screen starts is read from
 * the shadow activity. java.vm.name is set to Dalvik for the whole class and put back after it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import br.com.dormerix.zonaazul.model.UploadStatus;
import br.com.dormerix.zonaazul.model.Vehicle;
import events.VehicleLoadedEvent;
import events.VehicleRequestEvent;
import host.ProviderStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The sell intro's button opens the photo upload for a result (its return reloads the vehicle), or the seller page while the ad awaits an answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class UploadGalleryDashboardSubmitTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the earlier value, which is kept so it can be restored after the
        // class.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void submitOpensUploadFor721AndReturnReloadsElseSellerPage() {
        UploadGalleryDashboardActivity screen = Robolectric.buildActivity(UploadGalleryDashboardActivity.class).setup().get();
        Vehicle answered = new Vehicle();
        answered.setId(4L);
        answered.setAdInformation(new UploadStatus("NEED_MORE_PICTURES", null, null));
        // The event names the screen's current vehicle request, the one its load is waiting on.
        screen.onEvent(new VehicleLoadedEvent(screen.getVehicleRequest(), answered));

        screen.getBinding().submit.performClick();
        ShadowActivity.IntentForResult upload = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UploadGalleryActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(721, upload.requestCode);
        assertEquals(answered, upload.intent.getParcelableExtra("VEHICLE_EXTRA"));
        VehicleRequestEvent before = screen.getVehicleRequest();
        // Even a cancelled result is expected to start a new vehicle request.
        shadowOf(screen).receiveResult(upload.intent, Activity.RESULT_CANCELED, null);
        // assertNotSame compares identity, so only a fresh request object proves the reload.
        assertNotSame("return from the upload did not reload the vehicle", before, screen.getVehicleRequest());

        Vehicle pending = new Vehicle();
        pending.setId(4L);
        pending.setAdInformation(new UploadStatus("PENDING_AD_ANSWER", null, null));
        screen.onEvent(new VehicleLoadedEvent(screen.getVehicleRequest(), pending));
        screen.getBinding().submit.performClick();
        // The seller page is a plain start, not one for a result.
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
