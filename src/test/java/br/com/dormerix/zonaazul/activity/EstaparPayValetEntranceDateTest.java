/*
 * Opens the valet request screen with a checkout whose entrance date is a raw server timestamp. It
 * reads every text shown by the screen's Compose nodes and checks that the time appears formatted
 * and never raw. The default time zone is changed during the test and restored afterwards, so
 * other tests keep the host zone.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The valet request shows the ticket's entrance time as a date, not the server's raw timestamp. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayValetEntranceDateTest {

    /**
     * JUnit makes a new instance for each test, so this captures the host zone before that test
     * changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The server's time is read as UTC and shown in the device's zone, here UTC, so the day is fixed. */
    @Test
    public void entranceTimeIsFormatted() {
        // Pinned to UTC so that "2024-05-03T14:30:00" shows as the same day and hour on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ParkingCheckout checkout = new Gson().fromJson(
                "{\"ticketNumber\":\"0042917\",\"entranceDate\":\"2024-05-03T14:30:00\",\"total\":12.5,\"place\":{\"name\":\"Garagem Centro\"}}",
                ParkingCheckout.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayRequestVehicleValetActivity.class)
                .putExtra("barcode", "0042917").putExtra("parkingCheckout", checkout);
        EstaparPayRequestVehicleValetActivity screen =
                Robolectric.buildActivity(EstaparPayRequestVehicleValetActivity.class, intent).setup().get();

        // The whole list is passed as the failure message, so a failed assertion shows what was
        // actually on screen.
        List<String> texts = ComposeNodes.allTexts(screen);
        // Day and month come first, then hour and minute: 2024-05-03 14:30 becomes "03/05 às
        // 14h30".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.equals("03/05 às 14h30")));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("2024-05-03T")));
    }
}
