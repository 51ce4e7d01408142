package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.FuelSession;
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

/** The fueling checkout refreshes the finished session from the server and shows its volume and total. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingCheckoutActivityTest {

    @Test
    public void finishedSessionIsRefreshedAndItsTotalShown() throws Exception {
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/status/55",
                "{\"id\":55,\"status\":\"FINISHED\",\"units\":40.5,\"total\":250.0}"))) {
            AppServer.online();
            FuelSession started = new Gson().fromJson("{\"id\":55,\"status\":\"FUELING\"}", FuelSession.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingCheckoutActivity.class)
                    .putExtra("session", started);
            FuelingCheckoutActivity screen = Robolectric.buildActivity(FuelingCheckoutActivity.class, intent).setup().get();

            String total = "R$ 250,00";
            for (int i = 0; i < 100 && Screens.text(screen, total) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(server.asked.contains("/fuel/fueling/status/55"));
            assertNotNull("the total was not shown", Screens.text(screen, total));
            assertNotNull("the volume was not shown", Screens.text(screen, "40,50 L"));
        }
    }

    @Test
    public void refusedPaymentIsShown() throws Exception {
        try (AppServer server = new AppServer(Map.of(
                "/fuel/fueling/status/56", "{\"id\":56,\"status\":\"FUELED\",\"units\":15.0,\"total\":67.35}",
                "/fuel/fueling/order", "{\"title\":\"Saldo insuficiente\",\"message\":\"Seu saldo é de R$ 0,00.\"}"))) {
            server.status.put("/fuel/fueling/order", 402);
            AppServer.online();
            FuelSession started = new Gson().fromJson("{\"id\":56,\"status\":\"FUELED\"}", FuelSession.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingCheckoutActivity.class)
                    .putExtra("session", started);
            FuelingCheckoutActivity screen = Robolectric.buildActivity(FuelingCheckoutActivity.class, intent).setup().get();
            for (int i = 0; i < 100 && Screens.text(screen, "R$ 67,35") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Screens.tap(screen, "Continuar");
            for (int i = 0; i < 100 && !shown(screen.getWindow().getDecorView(), "Saldo insuficiente"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(server.asked.contains("/fuel/fueling/order"));
            assertTrue("the refusal was not shown", shown(screen.getWindow().getDecorView(), "Saldo insuficiente"));
        }
    }

    private static boolean shown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shown(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
