/*
 * Opens the terms barrier with a dashboard that shows its terms on open and with a vehicle. The
 * continue button is clicked twice. Before the terms are accepted, it starts nothing and shows the
 * terms warning. After the terms row is tapped, it starts the vehicle step with both extras passed
 * on, and the barrier finishes.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fine appeal terms barrier lets the user continue to the vehicle step only after accepting the terms. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FineAppealBarrierActivityTest {

    @Test
    public void continueNeedsAcceptedTerms() {
        FineAppealDashboard dashboard = new Gson().fromJson(
                "{\"showTermsOnOpen\":true,\"terms\":{\"url\":\"https://example.com/terms\"}}", FineAppealDashboard.class);
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineAppealBarrierActivity.class)
                .putExtra("fineAppealDashboard", dashboard).putExtra("VEHICLE_EXTRA", vehicle);
        FineAppealBarrierActivity screen = Robolectric.buildActivity(FineAppealBarrierActivity.class, intent).setup().get();

        // The first tap comes before the terms are accepted.
        screen.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The warning is taken as the last child of the content view, which is the view added most
        // recently.
        AlertDialogHelper warning = (AlertDialogHelper) content.getChildAt(content.getChildCount() - 1);
        // The warning's message must be the fine appeal terms text from resources.
        assertEquals(screen.getString(R.string.form_alert_terms_fine_appeal), warning.getBinding().messageText.getText().toString());

        // Tapping the terms row's action layout accepts the terms; the second tap on continue
        // depends on this.
        screen.binding.layoutContent.actionLayout.root.performClick();
        screen.binding.continueButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FineAppealVehicleActivity.class.getName(), next.getComponent().getClassName());
        // The vehicle and the dashboard are passed on to the vehicle step unchanged, as the plate
        // and the terms flag show.
        assertEquals("ABC1D23", ((Vehicle) next.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());
        assertTrue(((FineAppealDashboard) next.getParcelableExtra("fineAppealDashboard")).getShowTermsOnOpen());
        // Moving on closes the barrier, so Back from the vehicle step skips it.
        assertTrue(screen.isFinishing());
    }
}
