/*
 * Checks which vehicle step the profile-data requirement screen opens when its submit button is
 * tapped. The steps come in order, model search, year, then version, and the first one still
 * missing is opened. Most tests build a dashboard and a vehicle from JSON and go through submit.
 * One test runs against a local server: it creates a plate-only car, fetches that car's valuation
 * card, and answers the model step with the completed car. The last test taps the car view with
 * real touch events and checks that the screen stays open.
 */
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
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ProfileDataRequirementActivityTest extends br.com.dormerix.zonaazul.testutil.NoServerTest {

    /**
     * Builds an "IPVA" dashboard whose requirement type is VEHICLE_MODEL_YEAR_VERSION, passes it
     * with the given vehicle as extras, taps submit and returns the step started for a result. The
     * result is null if nothing was started.
     */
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
        // Has a plate and a model but no year, so the year step is the first missing one.
        ShadowActivity.IntentForResult step = submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\",\"model\":\"Uno\"}");
        assertEquals(VehicleModelYearActivity.class.getName(), step.intent.getComponent().getClassName());
        // 938 is the request code that the year step's answer comes back under.
        assertEquals(938, step.requestCode);
        assertTrue(step.intent.getBooleanExtra("PENDING_VEHICLE_INFO", false));
        // The vehicle and dashboard are passed on to the step, so the plate and the dashboard id
        // arrive unchanged.
        assertEquals("ABC1D23", ((Vehicle) step.intent.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());
        assertEquals("IPVA", ((Dashboard) step.intent.getParcelableExtra("DASHBOARD_EXTRA")).getId());
    }

    /** The model comes first, then the year, then the version. */
    @Test
    public void missingModelOrVersionOpensItsStep() {
        // Plate only: no model, so model search comes first even though year and version are
        // missing too.
        assertEquals(VehicleSearchModelActivity.class.getName(),
                submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\"}").intent.getComponent().getClassName());
        // Model and year are given, so only the version step is left.
        assertEquals(VehicleModelVersionActivity.class.getName(),
                submit("{\"id\":5,\"registrationPlate\":\"ABC1D23\",\"model\":\"Uno\",\"year\":2019}").intent.getComponent().getClassName());
    }

    /** The served car value card asks a plate-only car for its model, year and version; once they are given, the card opens the car value. */
    @Test
    public void servedRequirementLeadsToTheCarValueOnceTheModelIsThere() throws Exception {
        // The local server is closed when the block ends, even if an assert fails.
        try (appserver.LocalServer server = appserver.LocalServer.start()) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            br.com.dormerix.zonaazul.testutil.ServedUser carla = br.com.dormerix.zonaazul.testutil.ServedUser.carla();
            // Creates a car that has only a plate and type on the server. Its model, year and
            // version are still missing.
            Vehicle car = new Gson().fromJson(carla.call("POST", "user/vehicle", "{\"registrationPlate\":\"REQ1A21\",\"type\":\"CAR\"}"), Vehicle.class);
            // Asks the server for the CAR_VALUATION card for that plate. The next line checks that
            // the card carries the same requirement type the other tests build by hand.
            Dashboard card = new Gson().fromJson(carla.call("POST", "dashboard/dashboard/CAR_VALUATION", "{\"registrationPlate\":\"REQ1A21\"}"), Dashboard.class);
            assertEquals("VEHICLE_MODEL_YEAR_VERSION", card.getProfileDataRequirement().getType());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDataRequirementActivity.class)
                    .putExtra("DASHBOARD_EXTRA", card).putExtra("VEHICLE_EXTRA", car);
            ProfileDataRequirementActivity screen = Robolectric.buildActivity(ProfileDataRequirementActivity.class, intent).setup().get();
            screen.getBinding().content.submitButton.performClick();
            ShadowActivity.IntentForResult model = shadowOf(screen).getNextStartedActivityForResult();
            // A plate-only car starts at the model search step.
            assertEquals(VehicleSearchModelActivity.class.getName(), model.intent.getComponent().getClassName());

            // The model's steps save the car's model, year and version and answer it
            Vehicle complete = new Gson().fromJson(carla.call("PATCH", "user/vehicle/" + car.getId(),
                    "{\"brandId\":\"21\",\"modelId\":\"4828\",\"versionId\":\"4828-1\",\"year\":2021}"), Vehicle.class);
            // Stands in for the model step's answer: RESULT_OK with the vehicle that the PATCH
            // above returned.
            shadowOf(screen).receiveResult(model.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("VEHICLE_EXTRA", complete));
            // Waits for the screen to finish rather than checking at once, because handling the
            // result can take a while.
            assertTrue("the card's service did not open", br.com.dormerix.zonaazul.testutil.Await.until(screen::isFinishing));
            // Once the car is complete, the screen opens the card's service, the car value screen,
            // in place of itself.
            assertEquals(VehicleMarketValueActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A finger's tap on the listed car (the screen's content) keeps the screen. */
    @Test
    public void tapOnTheCarKeepsTheScreen() {
        // A plate-only car on a CAR_VALUATION card, with the requirement built by hand, so no
        // server is needed.
        Dashboard dashboard = new Gson().fromJson(
                "{\"id\":\"CAR_VALUATION\",\"profileDataRequirement\":{\"type\":\"VEHICLE_MODEL_YEAR_VERSION\",\"title\":\"Complete seu veículo\"}}",
                Dashboard.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileDataRequirementActivity.class).putExtra("DASHBOARD_EXTRA", dashboard)
                .putExtra("VEHICLE_EXTRA", new Gson().fromJson("{\"id\":5,\"registrationPlate\":\"ABC1D23\"}", Vehicle.class));
        ProfileDataRequirementActivity screen = Robolectric.buildActivity(ProfileDataRequirementActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The error-state root is the view the test taps as the listed car. It must be shown and
        // have height, or a tap at its centre would hit something else.
        android.view.View car = screen.getBinding().errorState.getRoot();
        assertTrue("the car is not shown", car.isShown() && car.getHeight() > 0);
        int[] at = new int[2];
        car.getLocationInWindow(at);
        // The centre of the car view in window coordinates. For example, at (0, 400) with size
        // 1080×200 this gives x = 540, y = 500.
        float x = at[0] + car.getWidth() / 2f, y = at[1] + car.getHeight() / 2f;
        android.view.View window = screen.getWindow().getDecorView();
        // Down and then up 50 ms later at the same point, sent through the decor view so normal
        // hit testing picks the view.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse("a tap on the car closed the screen", screen.isFinishing());
    }
}
