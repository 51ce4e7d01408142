package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.insurance.form.FormViewModel;
import app.insurance.form.LoadingStatus;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved-insurance screen loads the insurance saved for the selected vehicle; without a server loading ends and the screen stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerSavedActivityTest extends NoServerTest {

    @Test
    public void savedInsuranceOfSelectedVehicleIsRequested() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerSavedActivity screen = Robolectric.buildActivity(InsurerSavedActivity.class).setup().get();
        FormViewModel model = screen.getViewModel();
        assertEquals("ABC1D23", model.getUiState().getValue().getForm().getRegistrationPlate());

        assertTrue("the request did not end", Await.until(() -> model.getUiState().getValue().getState() != LoadingStatus.INSTANCE));
        assertFalse(screen.isFinishing());
    }
}
