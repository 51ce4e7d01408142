/*
 * Checks the unknown-model step of vehicle registration. The screen gets a brand and an
 * add-vehicle flag through its intent, and it does not move on while the model field is empty.
 * Once a name is typed, it starts the year-selection screen and passes on the typed name, the same
 * brand and the flag.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A typed model name for an unlisted model goes on to the year step with the brand; an empty name stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class RegisterUnknownModelActivityTest {

    @Test
    public void typedModelGoesToYearStep() {
        // Gson fills only brandId and brand, so every other field of VehicleBrand keeps its
        // default.
        VehicleBrand brand = new Gson().fromJson("{\"brandId\":\"21\",\"brand\":\"Fiat\"}", VehicleBrand.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUnknownModelActivity.class)
                .putExtra("VEHICLE_BRAND_EXTRA", brand).putExtra("ADD_VEHICLE_EXTRA", true);
        RegisterUnknownModelActivity screen = Robolectric.buildActivity(RegisterUnknownModelActivity.class, intent).setup().get();

        screen.getBinding().submitButton.performClick();
        // getNextStartedActivity returns null when no activity was started since the last call,
        // which is how the empty-name case is shown.
        assertNull("an empty name stays", shadowOf(screen).getNextStartedActivity());

        screen.getInputText().setText("Uno Turbo 1.4");
        screen.getBinding().submitButton.performClick();
        // Pops the one intent started by the second click; the brand is read back as a Parcelable
        // extra and compared by its name.
        Intent year = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleSelectYearActivity.class.getName(), year.getComponent().getClassName());
        assertEquals("Uno Turbo 1.4", year.getStringExtra("VEHICLE_UNKNOWN"));
        assertEquals("Fiat", ((VehicleBrand) year.getParcelableExtra("VEHICLE_BRAND_EXTRA")).getBrand());
        assertTrue(year.getBooleanExtra("ADD_VEHICLE_EXTRA", false));
    }
}
