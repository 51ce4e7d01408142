/*
 * Opens ActivationWarningActivity under Robolectric with the "reparking" and "timeFactor" extras
 * and reads its texts through the layout's data binding. Before each test, cityTexts puts one JSON
 * of city texts both in the remote-config defaults and in the CITY_STRINGS shared preferences. The
 * texts are keyed by the empty city code, and the %TIME% placeholder is filled by the screen from
 * the time factor. The last test swaps in the cities_strings of the server data file, refreshes a
 * FormState, and sets BHZ as the current city. It resets the city to null afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.databinding.AppBarTextBinding;
import app.support.CityProvider;
import app.ui2.FormState;
import br.com.dormerix.zonaazul.model.City;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.ProviderStart;
import java.io.FileReader;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The warning before reparking shows the allowed time from the "timeFactor" extra; its button confirms with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationWarningActivityTest {

    /**
     * Robolectric's application, used for the intents and the shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cityTexts() {
        // The texts of the (unset, so "") city code.
        String raw = "{\"\":{\"activationDetailWarning\":{\"reparkText\":\"Repark in %TIME%\","
                + "\"cannotExtendText\":\"Cannot extend\"}}}";
        // Each screen stores the remote "cities_strings" config as the city texts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("cities_strings", raw));
        // commit writes synchronously, unlike apply, so the texts are stored before any screen
        // opens.
        app.getSharedPreferences("CITY_STRINGS", Context.MODE_PRIVATE).edit().putString("citiesStringsRaw", raw).commit();
    }

    /**
     * Opens the warning with the given extras and returns the data binding of the inflated layout.
     */
    private AppBarTextBinding open(boolean reparking, float timeFactor) {
        Intent intent = new Intent(app, ActivationWarningActivity.class)
                .putExtra("reparking", reparking).putExtra("timeFactor", timeFactor);
        ActivationWarningActivity screen = Robolectric.buildActivity(ActivationWarningActivity.class, intent).setup().get();
        // The content frame's first child is the inflated layout root, and findBinding returns the
        // binding attached to it.
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void reparkWarningShowsTimeAndConfirms() {
        Intent intent = new Intent(app, ActivationWarningActivity.class)
                .putExtra("reparking", true).putExtra("timeFactor", 0.5f);
        ActivationWarningActivity screen = Robolectric.buildActivity(ActivationWarningActivity.class, intent).setup().get();
        AppBarTextBinding binding = DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // A timeFactor of 0.5 fills %TIME% with "30 min".
        assertEquals("Repark in 30 min", binding.messageText.getText().toString());

        binding.actionButton.performClick();
        // The click sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** One hour is singular, more is plural; without reparking the cannot-extend text shows. */
    @Test
    public void timeUnitsAndCannotExtendText() {
        // A factor of 2 gives "2 horas", and a factor of 1 gives the singular "1 hora".
        assertEquals("Repark in 2 horas", open(true, 2f).messageText.getText().toString());
        assertEquals("Repark in 1 hora", open(true, 1f).messageText.getText().toString());
        // With reparking false the cannot-extend text shows and the factor is not used.
        assertEquals("Cannot extend", open(false, 2f).messageText.getText().toString());
    }

    /** "Estender" on a parking that can't be extended, in BHZ: the served city texts fill the warning's title, message, text and button. */
    @Test
    public void cannotExtendShowsServedTexts() throws Exception {
        // Reads the cities_strings object from the server data file, resolved against the working
        // directory.
        JsonObject served = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").getAsJsonObject("cities_strings");
        // Set as the remote default so the BHZ entry can reach the screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("cities_strings", served.toString()));
        // A FormState on a warning screen that was built but not set up is refreshed before the
        // real screen opens.
        new FormState(Robolectric.buildActivity(ActivationWarningActivity.class).get()).refresh();
        // The BHZ city code selects the BHZ entry of the served texts.
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, null));
        try {
            AppBarTextBinding binding = open(false, 2f);
            JsonObject warning = served.getAsJsonObject("BHZ").getAsJsonObject("activationDetailWarning");
            assertEquals(warning.get("cannotExtendTitle").getAsString(), binding.appBar.getTitleView().getText().toString());
            assertEquals(warning.get("cannotExtendMessage").getAsString(), binding.titleText.getText().toString());
            assertEquals(warning.get("cannotExtendText").getAsString(), binding.messageText.getText().toString());
            // The button text comes from activationDetail's reparkButtonTitle, not from the
            // warning's own entry.
            assertEquals(served.getAsJsonObject("BHZ").getAsJsonObject("activationDetail").get("reparkButtonTitle").getAsString(),
                    binding.actionButton.getText().toString());
        } finally {
            // Reset so later tests see no current city.
            CityProvider.setCurrentCity(null);
        }
    }
}
