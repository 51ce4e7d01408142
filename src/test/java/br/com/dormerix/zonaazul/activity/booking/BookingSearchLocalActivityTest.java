/*
 * Drives the place search screen in navigation mode under Robolectric. The test builds it with the
 * AIRPORT type, types a query into the search field and lets the main looper run. It then reads
 * the request the screen built, waits for the error to show and checks that the screen is still
 * open.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Searching a booking place in navigation mode: the typed query goes to the server; without a server the error shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingSearchLocalActivityTest extends NoServerTest {

    @Test
    public void typedQueryIsSearchedAndFailureShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingSearchLocalActivity.class)
                .putExtra("NAVIGATION", true).putExtra("TYPE", "AIRPORT");
        BookingSearchLocalActivity screen = Robolectric.buildActivity(BookingSearchLocalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.binding.searchView.getInputText().setText("Guarulhos");
        // Advances 300 ms of looper time, not just the pending tasks, so any work the typing
        // posted with a delay of up to 300 ms has run before the request is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The query comes from the typed text, and the type from the TYPE extra put on the intent
        // above.
        assertEquals("Guarulhos", screen.getSearchRequest().request.getQ());
        assertEquals("AIRPORT", screen.getSearchRequest().request.getType());

        awaitErrorShown(screen);
        // The failure must leave the screen open rather than finish it.
        assertFalse(screen.isFinishing());
    }
}
