package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.events.NextBookingsRequest;
import app.events.NextBookingsFailure;
import app.events.NextBookingsEvent;
import br.com.dormerix.zonaazul.model.booking.Booked;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import host.ProviderStart;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The user's bookings: they are asked for and listed, and a booking opens its ticket (a canceled one, the canceled ticket). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingUserActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static final List<Booked> BOOKINGS = new Gson().fromJson("[{\"id\":77,\"status\":\"CONFIRMED\",\"title\":\"Aeroporto GRU\"},"
            + "{\"id\":78,\"status\":\"CANCELED\",\"title\":\"Allianz Parque\"}]", new TypeToken<List<Booked>>() {}.getType());

    /**
     * Starts the screen, lets its request fail without a server, hands it the bookings, and only
     * then shows it (a list first drawn after a reply is not laid out when tests share this host).
     */
    private static BookingUserActivity openWithBookings(Intent intent) throws Exception {
        BookingScreens.Events events = new BookingScreens.Events();
        ActivityController<BookingUserActivity> controller = Robolectric.buildActivity(BookingUserActivity.class, intent).create().start();
        NextBookingsRequest request = events.first(NextBookingsRequest.class);
        assertNotNull("the bookings were not asked for", request);
        events.await(NextBookingsFailure.class);
        events.stop();
        EventBus.getDefault().post(new NextBookingsEvent(request, BOOKINGS));
        return controller.postCreate(null).resume().visible().get();
    }

    /** A tapped booking opens its ticket, the canceled ticket for a canceled one; a notification's booking id opens that booking at once. */
    @Test
    public void bookingsOpenTheirTicket() throws Exception {
        BookingUserActivity list = openWithBookings(new Intent(RuntimeEnvironment.getApplication(), BookingUserActivity.class));
        assertNotNull(BookingScreens.texts(list), BookingScreens.node(list, "Aeroporto GRU"));
        BookingScreens.click(list, "Allianz Parque");
        Intent canceled = shadowOf(list).getNextStartedActivity();
        assertEquals(BookingTicketCanceledActivity.class.getName(), canceled.getComponent().getClassName());
        assertEquals(78L, canceled.getLongExtra("BOOKED_ID_EXTRA", 0));

        BookingUserActivity notified = openWithBookings(
                new Intent(RuntimeEnvironment.getApplication(), BookingUserActivity.class).putExtra("BOOKED_ID_EXTRA", 77L));
        Intent ticket = shadowOf(notified).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals(77L, ticket.getLongExtra("BOOKED_ID_EXTRA", 0));
    }
}
