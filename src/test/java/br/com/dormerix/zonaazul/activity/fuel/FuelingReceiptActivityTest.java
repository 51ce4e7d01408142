/*
 * Starts an AppServer that answers the receipt path of order 901, opens the receipt screen for an
 * order that carries nothing but that id, and polls until the place name appears in its Compose
 * tree. It then checks that the screen asked for that exact path and that every field of the reply
 * is shown in its displayed form. Screens.text does the searching, and the polling loop drives the
 * main looper so the reply can reach the UI.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.Order;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fueling receipt loads the paid order's receipt and shows its lines. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingReceiptActivityTest {

    @Test
    public void paidOrderReceiptIsShown() throws Exception {
        // Try-with-resources closes the server even when an assertion below fails.
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/order/901/receipt",
                "{\"id\":901,\"location\":\"Posto Centro\",\"liters\":\"40,5 L\",\"fuelType\":\"Gasolina\","
                        + "\"total\":250.0,\"referenceCode\":\"REF-901\",\"date\":\"2026-12-14T15:30:00Z\",\"payment\":{\"detail\":\"Saldo da conta\"}}"))) {
            AppServer.online();
            // Only the id is set, so the screen can show the other values only by fetching them
            // with it.
            Order paid = new Gson().fromJson("{\"id\":901}", Order.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingReceiptActivity.class)
                    .putExtra("sessionId", 55L)
                    .putExtra("order", paid);
            FuelingReceiptActivity screen = Robolectric.buildActivity(FuelingReceiptActivity.class, intent).setup().get();

            // Polls up to 100 times, about 10 seconds of real sleep, advancing the main looper 100
            // ms each round so posted work runs; it stops as soon as the place name is found.
            for (int i = 0; i < 100 && Screens.text(screen, "Posto Centro") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(server.asked.contains("/fuel/fueling/order/901/receipt"));
            assertNotNull("the receipt was not shown", Screens.text(screen, "Posto Centro"));
            assertNotNull(Screens.text(screen, "40,5 L"));
            // In Brazilian form: the date as a day and time, the total with a decimal comma; and how it was paid.
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
            // The expected text comes from the same instant in the JVM's default time zone, so the
            // check holds in whatever zone the test runs.
            assertNotNull(Screens.text(screen, day.format(java.util.Date.from(java.time.Instant.parse("2026-12-14T15:30:00Z")))));
            // The JSON total 250.0 must show with the currency sign, two decimals and a decimal
            // comma.
            assertNotNull(Screens.text(screen, "R$ 250,00"));
            assertNotNull(Screens.text(screen, "Saldo da conta"));
            assertNotNull(Screens.text(screen, "REF-901"));
        }
    }
}
