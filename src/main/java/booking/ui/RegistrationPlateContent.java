/*
 * Adapts the plate-editing activity's toolbar and body composables to the composer callback shape.
 * Id 0 draws the toolbar and any other id draws the body, both using the captured activity.
 */
package booking.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity;

import kotlin.jvm.functions.Function2;

public final class RegistrationPlateContent implements Function2 {

    public final int id;

    public final BookingEditVehicleRegistrationPlateActivity activity;

    /**
     * Holds the activity for as long as this callback is kept, so the callback should not outlive
     * the screen.
     */
    public RegistrationPlateContent(BookingEditVehicleRegistrationPlateActivity bookingEditVehicleRegistrationPlateActivity, int id) {
        this.id = id;
        this.activity = bookingEditVehicleRegistrationPlateActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // An unknown id renders the body content instead of throwing.
        switch (this.id) {
            case 0:
                return BookingEditVehicleRegistrationPlateActivity.onCreateToolbar(this.activity, (Composer) obj, (Integer) obj2);
            default:
                return BookingEditVehicleRegistrationPlateActivity.onCreateContent(this.activity, (Composer) obj, (Integer) obj2);
        }
    }
}
