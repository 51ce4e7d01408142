/*
 * Runs the new-vehicle screen against LocalServer after AppServer.online(), then walks the form in
 * order. It picks a type, answers the model search by hand, and opens the year row. Each step
 * checks the view model's form data or the composed texts. The year row is tapped only after a
 * model has been filled in.
 */
package br.com.dormerix.zonaazul.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new-vehicle form against the server's data: the type sheet fills the type, the model search's pick fills brand and model and the year row lists that model's years. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleRegisterPickTest extends NoServerTest {

    @Test
    public void typeAndPickedModelLeadToTheYears() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            VehicleRegisterActivity screen = Robolectric.buildActivity(VehicleRegisterActivity.class).setup().get();
            // Waits for the types, so the type sheet has options before it is tapped.
            assertTrue("the types were not loaded", Await.until(() -> !screen.getLoading().getValue()));
            ComposeNodes.click(screen, "Tipo");
            ComposeNodes.click(screen, "Carro");
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the description Carro stores the type code CAR in the form data.
            assertEquals("CAR", screen.getViewModel().getUiState().getValue().getFormData().getType());

            ComposeNodes.click(screen, "Modelo");
            Intent search = shadowOf(screen).getNextStartedActivity();
            assertEquals(VehicleSearchModelActivity.class.getName(), search.getComponent().getClassName());
            // The search answers with the vehicle it was given and, apart, the brand and model picked.
            VehicleBrand pick = new Gson().fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\",\"model\":\"Argo\",\"modelId\":\"4828\"}", VehicleBrand.class);
            // The answer passes back the vehicle parcel the search was started with, and the pick,
            // as two separate extras. receiveResult delivers both to the screen as the result of
            // that start.
            Intent answer = new Intent().putExtra("VEHICLE_EXTRA", (Vehicle) search.getParcelableExtra("VEHICLE_EXTRA")).putExtra("VEHICLE_BRAND_EXTRA", pick);
            shadowOf(screen).receiveResult(search, Activity.RESULT_OK, answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Argo", screen.getViewModel().getUiState().getValue().getFormData().getModel());

            ComposeNodes.click(screen, "Ano do veículo");
            // A null start shows that the year row, now that a model is set, did not send the user
            // back to the search.
            assertNull("the model search opened again", shadowOf(screen).getNextStartedActivity());
            assertTrue("the years were not loaded", Await.until(() -> !screen.getLoading().getValue()));
            // The texts are passed as the failure message, so a failure shows what was listed
            // instead of 2022.
            assertNotNull(ComposeNodes.allTexts(screen).toString(), ComposeNodes.withText(screen, "2022"));
        }
    }
}
