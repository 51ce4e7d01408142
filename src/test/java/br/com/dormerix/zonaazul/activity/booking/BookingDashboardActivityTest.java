/*
 * Starts the booking dashboard and captures the token of the types request it posts on the bus.
 * The test then posts a one-item reply built on that token and taps the card. The card's title and
 * type must reach the places screen as the TITLE and TYPE extras, so a change to either field name
 * on the started intent fails the last two asserts.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.events.AvailableItemsEvent;
import app.events.EventToken;
import app.events.RouteFailure;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The booking dashboard asks for the booking types and lists them; a type's card opens its places. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingDashboardActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // Saves the JVM name that setProperty returns and makes the runtime report Dalvik for this
        // class; restoreVmName puts the saved value back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void listsTypesAndCardOpensFeature() throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        BookingDashboardActivity screen = Robolectric.buildActivity(BookingDashboardActivity.class).setup().get();

        // first() must find the token the dashboard posted while starting. The reply below reuses
        // that token so it pairs with that request.
        EventToken request = events.first(EventToken.class);
        assertNotNull("the types were not asked for", request);
        // The recorder is stopped only after a RouteFailure is awaited, and before the test posts
        // its own reply.
        events.await(RouteFailure.class);
        events.stop();

        BookingAvailabilityItem airports = new Gson().fromJson(
                "{\"id\":\"airports\",\"title\":\"Aeroportos\",\"subtitle\":\"Reserve sua vaga\",\"type\":\"AIRPORT\"}",
                BookingAvailabilityItem.class);
        // A single-item list: one card titled "Aeroportos" with type AIRPORT, whose title is then
        // tapped.
        EventBus.getDefault().post(new AvailableItemsEvent(request, Collections.singletonList(airports)));

        BookingScreens.click(screen, "Aeroportos");
        Intent feature = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingFeatureActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals("Aeroportos", feature.getStringExtra("TITLE"));
        assertEquals("AIRPORT", feature.getStringExtra("TYPE"));
    }
}
