/*
 * Opens the plate dialog in three setups chosen by its intent extras: a delete confirmation
 * carrying a Vehicle, a plain warning for a typed plate and vehicle type, and an insistent warning
 * when vehicleInvalidPlate is true. Each case checks the title and button texts the extras select.
 * It then clicks one button and reads the result code and result intent from the shadow.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Asks the user to confirm a vehicle plate (or a vehicle's deletion) before the caller goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehiclePlateDialogTest {

    private VehiclePlateDialog open(Intent intent) {
        return Robolectric.buildActivity(VehiclePlateDialog.class, intent).setup().get();
    }

    /**
     * Returns a new intent on each call, so extras set for one case never carry into the next.
     */
    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), VehiclePlateDialog.class);
    }

    @Test
    public void deleteConfirmationReturnsVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        // VEHICLE_DIALOG_TYPE set to CONFIRM_DELETE selects the delete texts. The vehicle travels
        // as a Parcelable extra and is expected back under the same key.
        VehiclePlateDialog dialog = open(intent().putExtra("VEHICLE_DIALOG_TYPE", "CONFIRM_DELETE").putExtra("VEHICLE_EXTRA", vehicle));

        assertEquals("Excluir veículo", dialog.getBinding().title.getText().toString());
        assertEquals("Tem certeza que deseja excluir este veículo?", dialog.getBinding().message.getText().toString());
        assertEquals("Não", dialog.getBinding().cancelButton.getText().toString());
        assertEquals("Excluir", dialog.getBinding().okButton.getText().toString());

        dialog.getBinding().okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Vehicle returned = shadowOf(dialog).getResultIntent().getParcelableExtra("VEHICLE_EXTRA");
        // Compared by plate, which holds whether the result carries the same Vehicle object or a
        // copy.
        assertEquals("ABC1D23", returned.getRegistrationPlate());
        assertTrue(dialog.isFinishing());
    }

    /** A typed plate: a plain warning, or an insistent one for a plate judged invalid; continue returns the plate, cancel nothing. */
    @Test
    public void typedPlateWarningsContinueAndCancel() {
        VehiclePlateDialog plain = open(intent().putExtra("VEHICLE_PLATE_EXTRA", "XYZ9A87").putExtra("VEHICLE_TYPE_EXTRA", "CAR"));
        assertEquals("ATENÇÃO", plain.getBinding().title.getText().toString());
        assertEquals("CONTINUAR", plain.getBinding().okButton.getText().toString());
        plain.getBinding().okButton.performClick();
        Intent result = shadowOf(plain).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(plain).getResultCode());
        // The result carries the plate twice, as a String and inside a Vehicle under
        // VEHICLE_EXTRA, so callers reading either key get XYZ9A87.
        assertEquals("XYZ9A87", result.getStringExtra("VEHICLE_PLATE_EXTRA"));
        assertEquals("XYZ9A87", ((Vehicle) result.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());

        // The plate matches the plain case and no vehicle type is given, so the different title
        // and button come only from the vehicleInvalidPlate flag.
        VehiclePlateDialog invalid = open(intent().putExtra("VEHICLE_PLATE_EXTRA", "XYZ9A87").putExtra("vehicleInvalidPlate", true));
        assertEquals("ATENÇÃO: Importante!", invalid.getBinding().title.getText().toString());
        assertEquals("SIM, ESTÁ CORRETA", invalid.getBinding().okButton.getText().toString());
        invalid.getBinding().cancelButton.performClick();
        // RESULT_CANCELED is also the default when no result is set, so the finishing check below
        // shows that the cancel button acted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(invalid).getResultCode());
        assertTrue(invalid.isFinishing());
    }
}
