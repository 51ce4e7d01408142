package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.ErrorEvent24;
import app.events.VehicleDebitOrderEvent;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The licensing screen asks for the selected vehicle's licensing debits; without a server that request fails and the screen stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleLicensingActivityTest extends NoServerTest {

    private volatile boolean failed;

    @Subscribe
    public void onEvent(ErrorEvent24 failure) {
        failed = true;
    }

    @Test
    public void debitsOfSelectedVehicleAreRequested() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            // The request goes out 2 s after the screen opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            VehicleDebitOrderEvent request = screen.getTaxesCheckoutRequest();
            assertEquals("ABC1D23", request.request.registrationPlate);
            assertEquals("LICENSING", request.fourth);

            assertTrue("the debits request did not fail", Await.until(() -> failed));
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
