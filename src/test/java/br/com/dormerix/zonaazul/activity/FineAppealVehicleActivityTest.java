/*
 * Each test builds the vehicle step from an intent, optionally after filling the default Realm
 * store, and drives it through its data binding, its vehicle adapter and the intents it starts.
 * The store is shared by all tests, so clearStore empties the Vehicle rows after each one;
 * otherwise the two vehicles stored by the sheet test would reach the other tests. The stored
 * vehicles feed the sheet's list, so they must be written before the screen is built, while the
 * vehicle in the intent extra is the one the screen starts with.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.bhz.R;
import io.realm.Realm;
import org.junit.After;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The vehicle step of a fine appeal shows the current vehicle checked in its sheet, takes the vehicle
 * picked there, opens the appeal form and hands the filled form with that vehicle to the document step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FineAppealVehicleActivityTest {

    /**
     * Builds a vehicle with only an id and a plate; the same helper feeds both the store and the
     * intent extras, so a stored row and an extra can carry equal values.
     */
    private static Vehicle vehicle(long id, String plate) {
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setRegistrationPlate(plate);
        return v;
    }

    /**
     * Deletes every Vehicle row in one transaction and closes the instance it opened;
     * withoutStoredVehicleOpens also calls it first, so that test starts from an empty store.
     */
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    @Test
    public void sheetShowsCurrentVehicleChecked() {
        Realm realm = Realm.getDefaultInstance();
        // Both vehicles go in one transaction before the screen exists, so the sheet later counts
        // exactly these two rows.
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(vehicle(5L, "ABC1D23"));
            r.copyToRealmOrUpdate(vehicle(6L, "XYZ9K87"));
        });
        realm.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineAppealVehicleActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle(6L, "XYZ9K87"));
        FineAppealVehicleActivity screen = Robolectric.buildActivity(FineAppealVehicleActivity.class, intent).setup().get();

        // Opening the sheet posts work to the main looper, and idle runs it so the sheet's list is
        // attached before it is read.
        screen.binding.selectVehicleLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getVehicleAdapter().binding.listView;
        // A RecyclerView creates its row views only during layout; without this pass
        // findViewHolderForAdapterPosition would return null for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            TextView plate = SelectTypeReceiptActivityTest.find(list.findViewHolderForAdapterPosition(i).itemView, TextView.class);
            // The check mark is the end drawable (index 2 of start, top, end, bottom) of the plate
            // text, recognised by the resource it was created from.
            boolean checked = shadowOf(plate.getCompoundDrawablesRelative()[2]).getCreatedFromResId() == R.drawable.ic_check;
            if ("XYZ9K87".contentEquals(plate.getText())) assertTrue("the current vehicle is checked", checked);
            else assertFalse(plate.getText().toString(), checked);
        }
    }

    @Test
    public void pickedVehicleGoesWithFormAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineAppealVehicleActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle(5L, "ABC1D23"))
                .putExtra("fineAppealDashboard", new Gson().fromJson("{\"typeformUrl\":\"https://forms.example.com/appeal\"}", FineAppealDashboard.class));
        FineAppealVehicleActivity screen = Robolectric.buildActivity(FineAppealVehicleActivity.class, intent).setup().get();
        assertEquals("ABC1D23", screen.binding.getVehicle().getRegistrationPlate());

        // Calls the adapter's listener directly with no row view, as a pick in the sheet would;
        // the binding then shows vehicle 6 instead of 5.
        screen.getVehicleAdapter().itemListener.onItemClick(null, vehicle(6L, "XYZ9K87"));
        assertEquals("XYZ9K87", screen.binding.getVehicle().getRegistrationPlate());

        // Continuar opens the form in the web screen, and its answer comes back as the result.
        screen.binding.submitButton.performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        // The form's address comes from the dashboard extra's typeformUrl.
        assertEquals("https://forms.example.com/appeal", form.getStringExtra("url"));
        String answer = "https://forms.example.com/done?typeform_response=1&name=Ana";
        // The whole answer URL comes back as the result and must reach the document step
        // unchanged, together with the picked vehicle, after which this screen finishes.
        shadowOf(screen).receiveResult(form, Activity.RESULT_OK,
                new Intent().putExtra("typeform_response", answer));
        Intent document = shadowOf(screen).getNextStartedActivity();
        assertEquals(FineAppealDocumentActivity.class.getName(), document.getComponent().getClassName());
        assertEquals(answer, document.getStringExtra("typeform_response"));
        assertEquals("XYZ9K87", ((Vehicle) document.getParcelableExtra("VEHICLE_EXTRA")).getRegistrationPlate());
        assertTrue(screen.isFinishing());
    }

    /** A driver with no vehicle stored opens the vehicle step, which shows no vehicle and stays open. */
    @Test
    public void withoutStoredVehicleOpens() {
        clearStore();
        // An intent with no extras: the binding holds no vehicle and the screen still stays open.
        FineAppealVehicleActivity screen = Robolectric.buildActivity(FineAppealVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FineAppealVehicleActivity.class)).setup().get();
        assertNull(screen.binding.getVehicle());
        assertFalse(screen.isFinishing());
    }
}
