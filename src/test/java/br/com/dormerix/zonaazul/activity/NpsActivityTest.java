/*
 * Exercises the rating survey screen under Robolectric. The tests tap stars through the nested
 * star binding, press the submit button to move between steps, and set remote config defaults for
 * the screen's texts. Two tests read expected values from the stub server's data file, so they
 * match what that server would send. One test runs an AppServer and polls until the posted rating
 * arrives. The main looper is idled for a second after building and after submitting, so timed
 * transitions finish before views are read.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.support.CityProvider;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
        // The submit button stays hidden until a star is chosen.
        assertEquals(View.GONE, screen.binding.submit.getVisibility());

        screen.binding.stars.binding.firstImage.performClick();
        assertEquals(View.VISIBLE, screen.binding.submit.getVisibility());

        // One star counts as a low rating: after submitting, the screen moves to step 1 with the
        // low-rating title, a contact button and the secondary link.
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
        // The remoteConfig object under accounts in the stub data file is read from a path
        // relative to the working directory.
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
        // The server answers "/user/nps" with an empty body, and bodies records what each path
        // received.
        try (AppServer server = new AppServer(Map.of("/user/nps", ""))) {
            AppServer.online();
            NpsActivity screen = Robolectric.buildActivity(NpsActivity.class).setup().get();

            screen.binding.stars.binding.thirdImage.performClick();

            // The third star sends the form body "score=3". Await.until polls for it because the
            // request completes off the test thread.
            assertTrue("no rating reached the server", Await.until(() -> "score=3".equals(server.bodies.get("/user/nps"))));
        }
    }

    /** Five stars, then "Compartilhar" (no referral): the chooser's text is the served share_msg and the link for the city. */
    @Test
    public void fiveStarShareCarriesServedMessageAndLink() throws Exception {
        com.google.gson.JsonObject config = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json"))
                .getAsJsonObject().getAsJsonObject("accounts").getAsJsonObject("remoteConfig");
        // Both values come from the same served config, so the expected text follows any change to
        // the stub data.
        String msg = config.get("share_msg").getAsString(), base = config.get("share_base_url").getAsString();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.<String, Object>of("share_msg", msg, "share_base_url", base));
        CityProvider.setCurrentCity(new City("9901", "Belo Horizonte", "BHZ", "MG", null, null));
        NpsActivity screen = Robolectric.buildActivity(NpsActivity.class).setup().get();
        screen.binding.stars.binding.fifthImage.performClick();
        // The first submit after five stars moves to the sharing step, and the idle lets that step
        // settle. The second submit on it starts the share chooser.
        screen.binding.submit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.binding.submit.performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the message, a newline, then the base URL followed by the city part: the
        // city set above has "BHZ" as its third field, and the link ends in "bhz".
        assertEquals(msg + "\n" + base + "bhz", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ambassadorLinesShowOnlyWhenStartedAsAmbassador() {
        // Each pass builds a fresh screen. isShown is true only when the view and all its parents
        // are visible, so the lines must be hidden when the flag is false.
        for (boolean ambassador : new boolean[] {false, true}) {
            Intent intent = new Intent().putExtra("EXTRA_AMBASSADOR", ambassador);
            NpsActivity screen = Robolectric.buildActivity(NpsActivity.class, intent).setup().get();
            assertEquals(ambassador, screen.binding.ambassadorTitle.isShown());
            assertEquals(ambassador, screen.binding.ambassadorDescription.isShown());
        }
    }
}
