package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rating survey: a chosen star sends its rating, and a low rating brings the panel back with the contact step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class NpsActivityTest {

    @Test
    public void lowRatingLeadsToContactStep() {
        NpsActivity screen = Robolectric.buildActivity(NpsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.binding.submit.getVisibility());

        screen.binding.stars.binding.firstImage.performClick();
        assertEquals(View.VISIBLE, screen.binding.submit.getVisibility());

        screen.binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, screen.step);
        assertEquals(screen.getString(R.string.evaluate_app_low_rating_title), screen.binding.title.getText().toString());
        assertEquals(screen.getString(R.string.evaluate_contact_button), screen.binding.submit.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.secondaryLink.getVisibility());
    }

    /** "Avaliar o app" opens with the served nps_title and nps_description above the stars. */
    @Test
    public void showsServedTitleAndText() throws Exception {
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("accounts").getAsJsonObject("remoteConfig");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(
                "nps_title", served.get("nps_title").getAsString(), "nps_description", served.get("nps_description").getAsString()));
        NpsActivity screen = Robolectric.buildActivity(NpsActivity.class).setup().get();
        assertEquals(served.get("nps_title").getAsString(), screen.binding.title.getText().toString());
        assertEquals(served.get("nps_description").getAsString(), screen.binding.ratingText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.ratingText.getVisibility());
    }

    @Test
    public void starSendsItsRating() throws Exception {
        try (AppServer server = new AppServer(Map.of("/user/nps", ""))) {
            AppServer.online();
            NpsActivity screen = Robolectric.buildActivity(NpsActivity.class).setup().get();

            screen.binding.stars.binding.thirdImage.performClick();

            assertTrue("no rating reached the server", Await.until(() -> "score=3".equals(server.bodies.get("/user/nps"))));
        }
    }
}
