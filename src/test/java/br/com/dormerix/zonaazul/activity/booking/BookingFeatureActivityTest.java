package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A notification's availability link goes straight from the places screen to the availability of
 * the linked place and date. (The places list itself needs the location presenter, which starts
 * Google Places: not testable on this JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BookingFeatureActivityTest {

    @Test
    public void availabilityLinkOpensAvailability() {
        Bundle route = new Bundle();
        route.putStringArrayList("paths", new ArrayList<>(Arrays.asList("1", "feature", "airport", "availability")));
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
        assertEquals("FIXED", feature.getCalendarType());
        assertEquals("AIRPORT", feature.getType());
        assertEquals("GRU", feature.getTitle());
        assertTrue(screen.isFinishing());
    }
}
