/*
 * Each test serves a canned dashboard list from an AppServer and marks the device online. It opens
 * FuelDashboardActivity with a Vehicle under "VEHICLE_EXTRA", then lets the main looper run until
 * the expected title appears, because the reply comes back on the server's thread. It then taps
 * items and reads the intents the screen started from its shadow. The try-with-resources closes
 * the server, which frees the local port for the next test.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fuel dashboard loads the items for the vehicle it was opened with and lists them; an active
 * subscription opens the fuel support.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelDashboardActivityTest {

    /**
     * The vehicle's plate must be sent as the registrationPlate query of the dashboard request,
     * and tapping the item whose status is ACTIVE must open the help center.
     */
    @Test
    public void vehicleItemsAreListedAndActiveOneOpensSupport() throws Exception {
        // Route keys match by prefix on the path alone, so a request that carries a query still
        // gets this reply; the query is kept separately in asked.
        try (AppServer server = new AppServer(Map.of("/fuel/fuel/dashboard",
                "[{\"id\":\"1\",\"title\":\"Abastecer pelo app\",\"status\":\"ACTIVE\",\"statusText\":\"Assinatura ativa\"},"
                        + "{\"id\":\"2\",\"title\":\"Postos parceiros\",\"subtitle\":\"Perto de voce\"}]"))) {
            // Without a network that has the internet capability, the app's requests would fail
            // before reaching the local server.
            AppServer.online();
            Vehicle car = new Vehicle();
            car.setId(7L);
            car.setRegistrationPlate("ABC1D23");
            // The vehicle goes in under "VEHICLE_EXTRA", the same key the second test reads back
            // from the fuel control intent.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelDashboardActivity.class)
                    .putExtra("VEHICLE_EXTRA", car);
            FuelDashboardActivity screen = Robolectric.buildActivity(FuelDashboardActivity.class, intent).setup().get();

            // Gives up after 100 rounds, about 10 s. Each round sleeps in real time so the HTTP
            // thread can finish, then advances looper time by 100 ms so the posted UI work runs.
            for (int i = 0; i < 100 && Screens.text(screen, "Abastecer pelo app") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull("the dashboard items were not listed", Screens.text(screen, "Abastecer pelo app"));
            // An exact match on path and query, joined by "?". "ABC1D23" needs no URL encoding, so
            // it is recorded as typed.
            assertTrue(server.asked.contains("/fuel/fuel/dashboard?registrationPlate=ABC1D23"));
            assertNotNull(Screens.text(screen, "Postos parceiros"));
            assertNotNull(Screens.text(screen, "ABC1D23"));

            // Idling after the tap runs the click's posted work before the started intent is read.
            Screens.tap(screen, "Abastecer pelo app");
            shadowOf(Looper.getMainLooper()).idle();

            // getNextStartedActivity removes the intent it returns, so each read sees the next
            // launch.
            Intent support = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the fuel support was not opened", support);
            assertEquals(HelpCenterActivity.class.getName(), support.getComponent().getClassName());
        }
    }

    /** The fueling item opens the fueling home and the fuel control item the fuel control, both with the vehicle. */
    @Test
    public void fuelingAndControlItemsOpenTheirScreens() throws Exception {
        // Items are routed by id: FUELING to the fueling home and FUEL_CONTROL to fuel control.
        // The control item also carries its own plate.
        try (AppServer server = new AppServer(Map.of("/fuel/fuel/dashboard",
                "[{\"id\":\"FUELING\",\"title\":\"Abastecer pelo app\"},"
                        + "{\"id\":\"FUEL_CONTROL\",\"title\":\"Controle de combustível\",\"registrationPlate\":\"ABC1D23\"}]"))) {
            AppServer.online();
            Vehicle car = new Vehicle();
            car.setRegistrationPlate("ABC1D23");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelDashboardActivity.class).putExtra("VEHICLE_EXTRA", car);
            FuelDashboardActivity screen = Robolectric.buildActivity(FuelDashboardActivity.class, intent).setup().get();
            // Waits for the second item's title before any tap.
            for (int i = 0; i < 100 && Screens.text(screen, "Controle de combustível") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            Screens.tap(screen, "Abastecer pelo app");
            shadowOf(Looper.getMainLooper()).idle();
            // Reading this intent consumes it, so the next read returns the one the control tap
            // starts.
            assertEquals(FuelingHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            Screens.tap(screen, "Controle de combustível");
            shadowOf(Looper.getMainLooper()).idle();
            Intent control = shadowOf(screen).getNextStartedActivity();
            assertEquals(FuelControlDashboardActivity.class.getName(), control.getComponent().getClassName());
            // The Vehicle is parcelled into the control screen's intent, and its plate "ABC1D23"
            // comes out intact.
            assertEquals("ABC1D23", ((Vehicle) control.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());
        }
    }
}
