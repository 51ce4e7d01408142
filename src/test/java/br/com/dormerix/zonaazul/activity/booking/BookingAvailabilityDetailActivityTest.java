/*
 * Builds the fare-detail screen from a fare and a place parsed from JSON and two period strings,
 * checks the drawn texts, then presses the booking button and reads the next started activity from
 * the Robolectric shadow. The extras put on the launching intent are the ones expected, unchanged,
 * on the checkout intent. Any extra the detail screen drops or renames fails one of the final
 * asserts.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.model.booking.BookingFare;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A fare's detail shows the fare and its price; booking it opens checkout with the place and period. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BookingAvailabilityDetailActivityTest {

    @Test
    public void showsFareAndBookOpensCheckout() {
        Gson gson = new Gson();
        // The fare's total of 59.9 is expected on screen as "59,90", with a comma and two
        // decimals.
        BookingFare fare = gson.fromJson(
                "{\"id\":31,\"title\":\"Coberto\",\"total\":59.9,\"highlights\":[\"Manobrista incluso\"]}", BookingFare.class);
        BookingAvailabilityItem place = gson.fromJson("{\"localId\":\"L9\",\"title\":\"Aeroporto GRU\",\"type\":\"AIRPORT\"}",
                BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingAvailabilityDetailActivity.class)
                .putExtra("FARE_EXTRA", fare).putExtra("FEATURE", place)
                .putExtra("INITIAL_DATE_TIME", "2026-12-20T08:00").putExtra("FINISH_DATE_TIME", "2026-12-21T08:00");
        // setup() takes the activity through create, start and resume, so the screen is drawn
        // before its text nodes are looked up.
        BookingAvailabilityDetailActivity screen = Robolectric.buildActivity(BookingAvailabilityDetailActivity.class, intent).setup().get();

        // The screen's texts are the failure message, so a missing node shows what was drawn
        // instead.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Coberto"));
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "59,90"));
        BookingScreens.click(screen, screen.getString(R.string.global_booking));
        // The booking click is expected to start the checkout, and the shadow hands back that
        // started intent.
        Intent checkout = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(Long.valueOf(31), ((BookingFare) checkout.getParcelableExtra("FARE_EXTRA")).getId());
        assertEquals("L9", ((BookingAvailabilityItem) checkout.getParcelableExtra("FEATURE")).getLocalId());
        assertEquals("2026-12-20T08:00", checkout.getStringExtra("INITIAL_DATE_TIME"));
        assertEquals("2026-12-21T08:00", checkout.getStringExtra("FINISH_DATE_TIME"));
    }
}
