/*
 * Seeds the default Realm with a suspended restriction, opens the restriction dialog for a
 * vehicle, and reads the message shown beside its button. The vehicle reaches the dialog wrapped
 * in a Bundle inside the intent. The stored rows are deleted after each test so the shared default
 * Realm starts empty for the next one.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.os.Bundle;
import android.widget.TextView;
import app.databinding.ButtonBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import io.realm.Realm;
import java.util.Date;
import org.junit.After;
import br.com.jalravo.bhz.R;

/** The traffic restriction alert shows today's restriction state for the vehicle; its button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TrafficRestrictionDialogTest {

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        // Deletes every TrafficRestrictionToday row, not just the one added here.
        // executeTransaction commits on return and cancels if the lambda throws.
        realm.executeTransaction(r -> r.delete(TrafficRestrictionToday.class));
        realm.close();
    }

    /** Today's restriction, stored from the server, is suspended: whatever the hour, the vehicle's state is that. */
    @Test
    public void showsVehicleStatusAndCloses() {
        Realm realm = Realm.getDefaultInstance();
        // copyToRealm stores a managed copy of the unmanaged object, dated with the current time.
        // The instance is closed right after, since nothing is read back from it here.
        realm.executeTransaction(r -> r.copyToRealm(new TrafficRestrictionToday("SUSPENDED", "Rodízio suspenso hoje", new Date())));
        realm.close();
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D2X");
        Bundle extras = new Bundle();
        // The dialog finds the vehicle two levels down: first the intent extra
        // BUNDLE_VEHICLE_EXTRA, then VEHICLE_EXTRA inside that Bundle.
        extras.putParcelable("VEHICLE_EXTRA", vehicle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrafficRestrictionDialog.class)
                .putExtra("BUNDLE_VEHICLE_EXTRA", extras);
        TrafficRestrictionDialog dialog = Robolectric.buildActivity(TrafficRestrictionDialog.class, intent).setup().get();

        // Assigning findBinding's generic result casts it to ButtonBinding, so a layout bound with
        // another binding class fails here with ClassCastException.
        ButtonBinding binding = DataBindingUtil.findBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        // The message is found by position, as the first child of the button's parent, so
        // reordering that layout breaks this lookup.
        TextView message = (TextView) ((ViewGroup) binding.button.getParent()).getChildAt(0);
        // The expected text differs from the stored message, so showing that message verbatim
        // would fail here.
        assertEquals("Rodízio suspenso", message.getText().toString());

        binding.button.performClick();
        assertTrue(dialog.isFinishing());
    }
}
