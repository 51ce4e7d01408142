/*
 * FuelingHomeActivity loads its content from the served home route and lists the info title and
 * items. Tapping continue must open FuelingCodeActivity carrying the open session id from the
 * reply.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fueling home shows how it works; going on opens the pump code screen on the open session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingHomeActivityTest {

    @Test
    public void howItWorksIsShownAndContinueOpensTheOpenSession() throws Exception {
        // The reply has an info block with a title and two items, serviceUnavailable set to false,
        // and sessionId 55.
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/home",
                "{\"info\":{\"title\":\"Abasteca pelo app\",\"items\":[\"Informe o codigo da bomba\",\"Pague no app\"]},"
                        + "\"serviceUnavailable\":false,\"sessionId\":55}"))) {
            AppServer.online();
            FuelingHomeActivity screen = Robolectric.buildActivity(FuelingHomeActivity.class).setup().get();
            // Polls for about 10 s until the title from the reply is on screen.
            for (int i = 0; i < 100 && Screens.text(screen, "Abasteca pelo app") == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull("the fueling home was not shown", Screens.text(screen, "Abasteca pelo app"));
            assertNotNull(Screens.text(screen, "Pague no app"));

            Screens.tap(screen, screen.getString(R.string.global_continue_button_title));
            shadowOf(Looper.getMainLooper()).idle();

            Intent code = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the pump code screen was not opened", code);
            assertEquals(FuelingCodeActivity.class.getName(), code.getComponent().getClassName());
            // The session id travels as a long under "sessionId" inside the "routeNotification"
            // bundle extra, not as a top-level extra.
            assertEquals(55L, code.getBundleExtra("routeNotification").getLong("sessionId"));
        }
    }
}
