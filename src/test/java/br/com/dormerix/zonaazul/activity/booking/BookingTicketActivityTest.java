/*
 * Tests the booking ticket screen with no server. A bus recorder is registered, the screen starts
 * with booking id 77, and the test checks the BookingDispatcher it posted and waits for that
 * request's ServerFailure. It then posts a BookedTicketUpdated for the same request with a ticket
 * parsed by Gson, looks for the ticket's texts in the Compose semantics tree and taps the
 * change-plate button to check the extras passed on.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** A booking's ticket: it is loaded by id and shown, and "change plate" opens the vehicle choice for this booking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingTicketActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the previous value, which is kept so the class can put it
        // back when it ends.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void loadsTicketAndChangePlateOpensVehicles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingTicketActivity.class).putExtra("BOOKED_ID_EXTRA", 77L);
        // The recorder is registered before the activity is built, so it sees the request posted
        // during setup.
        BookingScreens.Events events = new BookingScreens.Events();
        BookingTicketActivity screen = Robolectric.buildActivity(BookingTicketActivity.class, intent).setup().get();
        BookingDispatcher request = events.first(BookingDispatcher.class);
        assertNotNull("the ticket was not asked for", request);
        assertEquals(Long.valueOf(77), request.id);
        // Idles up to 15 s until the request's failure arrives; only then is the recorder
        // unregistered.
        events.await(ServerFailure.class);
        events.stop();

        BookedTicket ticket = new Gson().fromJson("{\"id\":77,\"status\":\"CONFIRMED\",\"local\":\"Aeroporto GRU\","
                + "\"supportsRegistrationPlateUpdate\":true,\"vehicle\":{\"registrationPlate\":\"ABC1D23\"}}", BookedTicket.class);
        // The reply carries the recorded request object, so it answers the screen's own request.
        EventBus.getDefault().post(new BookedTicketUpdated(request, ticket));
        // The first argument is the failure message: every shown text, each one in brackets.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Aeroporto GRU"));
        assertNotNull(BookingScreens.node(screen, "ABC1D23"));

        // The button is found by its text, and the tap goes to the nearest parent that has a click
        // action.
        BookingScreens.click(screen, "Alterar placa");
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingEditVehicleRegistrationPlateActivity.class.getName(), edit.getComponent().getClassName());
        // The ticket's id and its plate from the JSON are handed to the plate editor as extras.
        assertEquals(77L, edit.getLongExtra("BOOKED_ID_EXTRA", 0));
        assertEquals("ABC1D23", edit.getStringExtra("VEHICLE_PLATE_EXTRA"));
    }
}
