/*
 * Tests the year step for a vehicle being added. The screen is expected to post a ScreenToken on
 * the default EventBus while it is set up. TokenCatcher is registered only around setup to keep
 * that token. After the unanswered year request ends the loading, the test delivers a
 * VehicleYearListEvent with the token and two years. Clicking the second year must start
 * VehicleRegisterActivity with that year, both as an extra and set on the vehicle along with the
 * model, and must finish the year screen.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.VehicleYearListEvent;
import app.events.ScreenToken;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The year list asks the vehicle years; a picked year goes on the vehicle being added. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleSelectYearActivityTest {

    /**
     * Previous java.vm.name, restored after the class.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Keeps the year request the screen posts. */
    public static final class TokenCatcher {
        /**
         * Null until an event arrives; a later event replaces an earlier one.
         */
        ScreenToken token;

        /**
         * Under EventBus's default POSTING mode this runs on the thread that posts, so a token
         * posted during setup is in place once setup returns.
         */
        @Subscribe
        public void onEvent(ScreenToken token) {
            this.token = token;
        }
    }

    @Test
    public void yearsAskedAndPickedYearSetOnVehicle() throws Exception {
        TokenCatcher catcher = new TokenCatcher();
        // The catcher must be on the bus before setup, since the token is posted then.
        EventBus.getDefault().register(catcher);
        Gson gson = new Gson();
        VehicleBrand brand = gson.fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\",\"model\":\"Argo\",\"modelId\":\"7541\"}", VehicleBrand.class);
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSelectYearActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("VEHICLE_BRAND_EXTRA", brand).putExtra("ADD_VEHICLE_EXTRA", true);
        VehicleSelectYearActivity screen = Robolectric.buildActivity(VehicleSelectYearActivity.class, intent).setup().get();
        // Unregistering right after setup keeps the catcher off the process-wide default bus for
        // the rest of the run.
        EventBus.getDefault().unregister(catcher);

        // The request goes to the server; with none answering, its failure ends the loading.
        app.databinding.AppBarListBinding binding = androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // At most 150 rounds of real sleep and main-looper time until the failed request hides the
        // loading.
        for (int i = 0; i < 150 && binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(binding.loadingView.isShowing());

        // The years come in the order 2024, 2023, so row 1 clicked below is 2023.
        screen.onEvent(new VehicleYearListEvent(catcher.token, Arrays.asList(2024, 2023)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, binding.recycler.getAdapter().getItemCount());
        binding.recycler.getChildAt(1).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0 when missing, so a missing year fails the check instead of
        // throwing.
        assertEquals(2023, next.getIntExtra("VEHICLE_YEAR_EXTRA", 0));
        Vehicle picked = next.getParcelableExtra("VEHICLE_EXTRA");
        assertEquals(Integer.valueOf(2023), picked.getYear());
        assertEquals("Argo", picked.getModel());
        assertTrue(screen.isFinishing());
    }
}
