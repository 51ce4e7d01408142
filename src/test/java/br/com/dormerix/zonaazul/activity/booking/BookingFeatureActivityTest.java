/*
 * Covers two paths through the places screen. A notification route, given as path segments and a
 * query string, must make the screen start the availability screen at once with a place built from
 * the query, and then finish. The paging test asks for a first page itself and answers it, then
 * lets the list reach its end. It answers the last request seen with a second page and expects
 * both pages' sections on screen. The @After hook destroys the screen only when a test kept its
 * controller.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import app.events.BookingCallback;
import app.events.BookingLocationEvent;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingLocal;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A notification's availability link goes straight from the places screen to the availability of
 * the linked place and date; the next page of places, asked for at the end of the list, is added
 * under the places already shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingFeatureActivityTest extends NoServerTest {

    /**
     * Set only by the paging test; the link test builds its screen without keeping a controller.
     */
    private ActivityController<BookingFeatureActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void availabilityLinkOpensAvailability() {
        Bundle route = new Bundle();
        // The last segment names the availability step, and the lower-case airport segment comes
        // out as place type AIRPORT.
        route.putStringArrayList("paths", new ArrayList<>(Arrays.asList("1", "feature", "airport", "availability")));
        // The query supplies localId, eventId, the two period strings and the title, each checked
        // on the started intent below.
        route.putString("query", "localId=L9&eventId=5&initialDateTime=2026-12-20T08:00&finishDateTime=2026-12-21T08:00&title=GRU");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingFeatureActivity.class).putExtra("routeNotification", route);
        BookingFeatureActivity screen = Robolectric.buildActivity(BookingFeatureActivity.class, intent).setup().get();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingAvailabilityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("bypassForDeepLink", false));
        assertEquals("2026-12-20T08:00", next.getStringExtra("INITIAL_DATE_TIME"));
        assertEquals("2026-12-21T08:00", next.getStringExtra("FINISH_DATE_TIME"));
        BookingAvailabilityItem feature = next.getParcelableExtra("FEATURE");
        assertEquals("L9", feature.getLocalId());
        assertEquals(Long.valueOf(5), feature.getEventId());
        // FIXED is not in the query; the screen supplies this calendar type.
        assertEquals("FIXED", feature.getCalendarType());
        assertEquals("AIRPORT", feature.getType());
        assertEquals("GRU", feature.getTitle());
        assertTrue(screen.isFinishing());
    }

    /** Reaching the end of the first page asks for the next one, whose places are added under the first page's. */
    @Test
    public void nextPageIsAddedUnderTheFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingFeatureActivity.class).putExtra("TYPE", "AIRPORT");
        controller = Robolectric.buildActivity(BookingFeatureActivity.class, intent).setup();
        BookingFeatureActivity screen = controller.get();
        // The recorder is made after setup, and the explicit postBookingRequest call gives it a
        // request to answer.
        BookingScreens.Events events = new BookingScreens.Events();
        try {
            screen.postBookingRequest(true); // as the list's retry link does
            // The first page answers the request the recorder awaited and holds one section named
            // Guarulhos.
            EventBus.getDefault().post(new BookingLocationEvent(events.await(BookingCallback.class), page("Guarulhos")));

            // Five settle passes give the list time to draw the first page, reach its end and post
            // the next request.
            for (int i = 0; i < 5; i++) BookingScreens.settle(screen);
            BookingCallback next = null;
            // The loop keeps the last BookingCallback seen, which is the next-page request rather
            // than the first one.
            for (Object e : events.seen) if (e instanceof BookingCallback) next = (BookingCallback) e;
            // A non-null offset marks the captured request as one for a further page.
            assertNotNull("the end of the list did not ask for the next page", next.request.getOffset());
            EventBus.getDefault().post(new BookingLocationEvent(next, page("Congonhas")));
            String shown = BookingScreens.texts(screen);
            // Both section names in the texts mean the second page was added, not swapped in for
            // the first.
            assertTrue(shown, shown.contains("[Guarulhos]") && shown.contains("[Congonhas]"));
        } finally {
            // stop runs in finally, so the recorder is stopped even when an assert fails.
            events.stop();
        }
    }

    /**
     * Builds a page with one section whose id and title are both the given name.
     */
    private static BookingLocal page(String section) {
        return new Gson().fromJson("{\"sections\":[{\"id\":\"" + section + "\",\"title\":\"" + section + "\"}]}", BookingLocal.class);
    }
}
