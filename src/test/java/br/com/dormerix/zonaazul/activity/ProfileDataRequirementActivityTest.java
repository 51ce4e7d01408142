package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A dashboard's vehicle data requirement opens the first vehicle step still missing: model search, year, or version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ProfileDataRequirementActivityTest {

    private static ShadowActivity.IntentForResult submit(String vehicleJson) {
        Dashboard dashboard = new Gson().fromJson(
                "{\"id\":\"IPVA\",\"profileDataRequirement\":{\"type\":\"VEHICLE_MODEL_YEAR_VERSION\",\"title\":\"Complete seu veículo\"}}",
                Dashboard.class);
        Vehicle vehicle = new Gson().fromJson(vehicleJson, Vehicle.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDataRequirementActivity.class)
                .putExtra("DASHBOARD_EXTRA", dashboard).putExtra("VEHICLE_EXTRA", vehicle);
        ProfileDataRequirementActivity screen = Robolectric.buildActivity(ProfileDataRequirementActivity.class, intent).setup().get();
        screen.getBinding().content.submitButton.performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void missingYearOpensYearStep() {
        ShadowActivity.IntentForResult step = submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\",\"model\":\"Uno\"}");
        assertEquals(VehicleModelYearActivity.class.getName(), step.intent.getComponent().getClassName());
        assertEquals(938, step.requestCode);
        assertTrue(step.intent.getBooleanExtra("PENDING_VEHICLE_INFO", false));
        assertEquals("ABC1D23", ((Vehicle) step.intent.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());
        assertEquals("IPVA", ((Dashboard) step.intent.getParcelableExtra("DASHBOARD_EXTRA")).getId());
    }

    /** The model comes first, then the year, then the version. */
    @Test
    public void missingModelOrVersionOpensItsStep() {
        assertEquals(VehicleSearchModelActivity.class.getName(),
                submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\"}").intent.getComponent().getClassName());
        assertEquals(VehicleModelVersionActivity.class.getName(),
                submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\",\"model\":\"Uno\",\"year\":2019}").intent.getComponent().getClassName());
    }
}
