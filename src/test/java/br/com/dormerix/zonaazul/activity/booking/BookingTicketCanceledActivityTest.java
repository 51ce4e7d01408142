/*
 * Tests the canceled booking screen with no server. A bus recorder sees the BookingDispatcher for
 * id 77 posted during setup, and the test waits for that request's ServerFailure before posting a
 * BookedTicketUpdated with a canceled ticket parsed by Gson. The shown texts are then searched in
 * the Compose semantics tree, including a day that depends on the ticket's own time zone. Tapping
 * the new-booking button must start the dashboard and finish this screen.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.events.BookedTicketUpdated;
import app.events.BookingDispatcher;
import app.events.ServerFailure;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import com.google.gson.Gson;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A canceled booking opened by id: it is loaded and shown (its days in its zone), and "new booking" opens the booking dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingTicketCanceledActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the prior VM name, which is saved so restoreVmName can put it back
        // after the class.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void loadsTicketAndNewBookingOpensDashboard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingTicketCanceledActivity.class).putExtra("BOOKED_ID_EXTRA", 77L);
        // The recorder is registered before the build, since the request is posted while the
        // activity is being set up.
        BookingScreens.Events events = new BookingScreens.Events();
        BookingTicketCanceledActivity screen = Robolectric.buildActivity(BookingTicketCanceledActivity.class, intent).setup().get();
        BookingDispatcher request = events.first(BookingDispatcher.class);
        assertNotNull("the booking was not asked for", request);
        assertEquals(Long.valueOf(77), request.id);
        // The failure is awaited first, so the fake reply below comes after the screen has handled
        // its own failed request.
        events.await(ServerFailure.class);
        events.stop();

        // The ticket carries its own zone. São Paulo is three hours behind UTC, so an exit at
        // 01:00 UTC falls on the previous calendar day there.
        BookedTicket ticket = new Gson().fromJson("{\"id\":77,\"status\":\"CANCELED\",\"title\":\"Reserva cancelada\","
                + "\"local\":\"Aeroporto GRU\",\"vehicle\":{\"registrationPlate\":\"ABC1D23\"},"
                + "\"finishDateTime\":\"2026-12-21T01:00:00Z\",\"timeZone\":\"America/Sao_Paulo\"}", BookedTicket.class);
        // The reply is tied to the recorded request and goes through the default bus, like a
        // server answer.
        EventBus.getDefault().post(new BookedTicketUpdated(request, ticket));
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Aeroporto GRU"));
        assertNotNull(BookingScreens.node(screen, "ABC1D23"));
        // The exit at 01:00 UTC is the evening before in the booking's zone.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "20/12/2026"));

        // The tap goes to the button's text node or to its nearest clickable parent.
        BookingScreens.click(screen, "Fazer nova reserva");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDashboardActivity.class.getName(), next.getComponent().getClassName());
        // Starting the dashboard must also finish this screen.
        assertTrue(screen.isFinishing());
    }
}
