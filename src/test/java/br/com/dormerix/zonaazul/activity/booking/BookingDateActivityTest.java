/*
 * Launches the date step with a place parsed from JSON whose booking window spans the whole of
 * next month, so the dates stay in the future whenever the tests run. One test picks a day and
 * checks the period strings passed to the availability screen. The other gives a place of calendar
 * type DATETIME and checks that the exit-time row is drawn.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.YearMonth;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The date step: the user picks a day, and confirming opens the availability for that day's booking window. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BookingDateActivityTest {

    @Test
    public void pickedDayOpensAvailability() {
        // The place opens for bookings over next month, so the calendar starts there.
        YearMonth month = YearMonth.now().plusMonths(1);
        // The window runs from the first to the last day of that month at midnight UTC, and
        // calendar type DATE makes it a day booking.
        BookingAvailabilityItem place = new Gson().fromJson("{\"localId\":\"L9\",\"title\":\"Parque Ibirapuera\",\"type\":\"PARK\","
                + "\"calendarType\":\"DATE\",\"date\":{\"initialDateTime\":\"" + month.atDay(1) + "T00:00:00Z\","
                + "\"finishDateTime\":\"" + month.atEndOfMonth() + "T00:00:00Z\"}}",
                BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingDateActivity.class).putExtra("FEATURE", place);
        BookingDateActivity screen = Robolectric.buildActivity(BookingDateActivity.class, intent).setup().get();

        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Parque Ibirapuera"));
        // Day 15 exists in every month, and day 16, used in the expected finish, never crosses
        // into the following month.
        BookingScreens.click(screen, "15");
        BookingScreens.click(screen, "Confirmar");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // With the texts as the message, a screen that started nothing shows what it drew.
        assertNotNull(BookingScreens.texts(screen), next);
        assertEquals(BookingAvailabilityActivity.class.getName(), next.getComponent().getClassName());
        // The place goes through as FEATURE, and its localId L9 is checked.
        assertEquals("L9", ((BookingAvailabilityItem) next.getParcelableExtra("FEATURE")).getLocalId());
        // A day booking runs from 03:00 of the day to 02:59:59 of the next.
        assertEquals(month.atDay(15) + "T03:00:00Z", next.getStringExtra("INITIAL_DATE_TIME"));
        assertEquals(month.atDay(16) + "T02:59:59Z", next.getStringExtra("FINISH_DATE_TIME"));
    }

    /** A place booked by entry and exit times shows its exit row, whose choice the date screen offers. */
    @Test
    public void timedPlaceShowsItsExitChoice() {
        YearMonth month = YearMonth.now().plusMonths(1);
        // The window is the same as in the day test; only the calendar type, DATETIME, differs.
        BookingAvailabilityItem place = new Gson().fromJson("{\"localId\":\"L9\",\"title\":\"Estapar Savassi\",\"type\":\"GARAGE\","
                + "\"calendarType\":\"DATETIME\",\"date\":{\"initialDateTime\":\"" + month.atDay(1) + "T00:00:00Z\","
                + "\"finishDateTime\":\"" + month.atEndOfMonth() + "T00:00:00Z\"}}",
                BookingAvailabilityItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingDateActivity.class).putExtra("FEATURE", place);
        BookingDateActivity screen = Robolectric.buildActivity(BookingDateActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup before the exit row is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "Estapar Savassi"));
        // The row title comes from resources, so the check follows the app's wording.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, screen.getString(br.com.jalravo.bhz.R.string.booking_exit_time_title)));
    }
}
