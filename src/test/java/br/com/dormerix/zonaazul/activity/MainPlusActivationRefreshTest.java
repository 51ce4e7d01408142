package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home's parking card is refreshed every second while an activation runs, and the refresh stops with the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MainPlusActivationRefreshTest {

    @Test
    public void runningActivationKeepsRefreshingUntilScreenStops() {
        ActivityController<MainPlusActivity> controller = Robolectric.buildActivity(MainPlusActivity.class).create();
        // The help item that onStart badges, as its menu resource would add it (see MainPlusActivityTest).
        controller.get().binding3.componentMenu.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainPlusActivity home = controller.get();

        Activation activation = new Activation();
        activation.setStatus("PENDING");
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setActivation(activation);
        home.vehicle = vehicle;
        home.updateZonaAzulDashboard();

        // Several ticks later the next refresh is still queued: the tick reposts itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(home.getHandler().hasCallbacks(home.getRefreshRunnable()));

        controller.pause().stop();
        assertFalse(home.getHandler().hasCallbacks(home.getRefreshRunnable()));
    }
}
