/*
 * Opens the confirmation screen for booking 77 and checks its two exits in turn. The details
 * button starts the ticket screen for the same id. The system back press starts the app's main
 * screen with a cleared task and finishes the confirmation.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After booking: the details button opens the booking's ticket; back leads home, not to the payment steps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BookingConfirmationActivityTest {

    @Test
    public void detailsOpenTicketAndBackGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingConfirmationActivity.class).putExtra("BOOKED_ID_EXTRA", 77L);
        BookingConfirmationActivity screen = Robolectric.buildActivity(BookingConfirmationActivity.class, intent).setup().get();

        assertNotNull(BookingScreens.node(screen, screen.getString(R.string.booking_ticket_confirmation_title)));
        BookingScreens.click(screen, screen.getString(R.string.booking_details_button));
        Intent ticket = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals(77L, ticket.getLongExtra("BOOKED_ID_EXTRA", 0));

        // Back goes through the dispatcher, so a callback the screen registered there handles it
        // rather than a plain finish.
        screen.getOnBackPressedDispatcher().onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.createMainIntent().getComponent(), home.getComponent());
        // The flags are masked because other flags may be set alongside FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }
}
