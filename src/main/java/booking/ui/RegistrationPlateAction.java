/*
 * Gives the plate-editing activity two no-argument actions chosen by id. Id 0 opens vehicle
 * registration through the activity's result launcher, and any other id performs a back press.
 * Both act on the captured activity and return Unit.
 */
package booking.ui;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegistrationPlateAction implements Function0 {

    public final int id;

    public final BookingEditVehicleRegistrationPlateActivity activity;

    public RegistrationPlateAction(BookingEditVehicleRegistrationPlateActivity bookingEditVehicleRegistrationPlateActivity, int id) {
        this.id = id;
        this.activity = bookingEditVehicleRegistrationPlateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int defaultValue = BookingEditVehicleRegistrationPlateActivity.DEFAULT_VALUE;
                BookingEditVehicleRegistrationPlateActivity bookingEditVehicleRegistrationPlateActivity = this.activity;
                // Abre o cadastro de veículo aguardando o resultado
                Intent intent = new Intent(bookingEditVehicleRegistrationPlateActivity, (Class<?>) VehicleRegisterActivity.class);
                // Sends 205 under the REQUEST_CODE key, which the registration screen can read
                // from its intent.
                intent.putExtra("REQUEST_CODE", 205);
                bookingEditVehicleRegistrationPlateActivity.vehicleResultLauncher.a(intent);
                // Runs after the launch request has been handed off, so it cannot change the
                // intent that was already sent.
                bookingEditVehicleRegistrationPlateActivity.afterActivityLaunch();
                return Unit.INSTANCE;
            default:
                int defaultValue2 = BookingEditVehicleRegistrationPlateActivity.DEFAULT_VALUE;
                // Any id other than 0 ends here and behaves like the system back button.
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
