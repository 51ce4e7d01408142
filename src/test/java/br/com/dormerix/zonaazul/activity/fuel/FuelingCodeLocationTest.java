/*
 * Unlike the other pump code tests, this one posts no location event. It sets the host's fix,
 * grants fine and coarse location permissions, clears the presenter's static instance, then opens
 * the screen. The GPS-required message must be absent and the pump code prompt shown.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import app.location.BookingDashboardPresenter;
import br.com.jalravo.bhz.R;
import host.AppHost;
import host.DeviceServices;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The pump code screen takes the device's location (its GPS fix, through Play services' fused provider) and asks for the pump's code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingCodeLocationTest extends DeviceServices {

    @Test
    public void deviceFixLeadsToThePumpCode() {
        // The host's fix, given as "latitude,longitude".
        AppHost.setLocation("-23.5613,-46.6565");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The instance field is static, so it is cleared before the screen is built rather than
        // keeping what an earlier test left.
        BookingDashboardPresenter.instance = null;
        // Paused, as in the other pump code tests, so frames only run as looper time is advanced.
        ShadowChoreographer.setPaused(true);
        ActivityController<FuelingCodeActivity> controller = Robolectric.buildActivity(FuelingCodeActivity.class).setup();
        FuelingCodeActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(Screens.text(screen, screen.getString(R.string.gps_required_message)));
        assertNotNull(Screens.text(screen, screen.getString(R.string.fuel_shellbox_pump_code_text)));
        // Torn down here because this class has no @After method.
        controller.pause().stop().destroy();
    }
}
