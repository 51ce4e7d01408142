/*
 * Stores vehicles in Realm, opens ZalreLorActivateActivity with a tag serial number, and drives it
 * by posting EventBus events built around the screen's own request objects and by returning
 * activity results. The first test runs validation, terms acceptance and activation through to the
 * completion screen with a BLOCKED status. The second opens the vehicle sheet, lays out its list
 * and picks the vehicle that is not current. The @After step empties the Vehicle table so each
 * test sees only the vehicles it stored.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.events.OfflineLoad;
import app.events.ZalreLorActivateStatusEvent;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The validated tag is activated for the selected vehicle once the terms are accepted, and the
 * completion screen follows; a BLOCKED activation is reported as blocked. The vehicle sheet lists the
 * user's vehicles by plate and a picked one becomes the tag's vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorActivateActivityTest {

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        // Without this, the sheet test's count of exactly two could also include vehicle 31 from
        // the other test.
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    @Test
    public void validatedTagActivatesForSelectedVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(31L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorActivateActivity.class)
                .putExtra("serialNumber", "TAG0001");
        ZalreLorActivateActivity screen = Robolectric.buildActivity(ZalreLorActivateActivity.class, intent).setup().get();
        // With one stored vehicle, the screen takes that vehicle as its default.
        assertEquals("ABC1D23", screen.vehicle.getRegistrationPlate());
        // The action stays disabled until the validation answer arrives.
        assertFalse(screen.binding.actionButton.isEnabled());

        // The event is built around screen.validateRequest, the request the screen made during
        // setup, and idling the looper then delivers it on the main thread.
        EventBus.getDefault().post(new OfflineLoad(screen.validateRequest, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.actionButton.isEnabled());

        screen.binding.cardView.caption.performClick();
        ShadowActivity.IntentForResult terms = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), terms.intent.getComponent().getClassName());
        // Returning RESULT_OK for the terms intent is what sets termsAccepted; a cancelled result
        // is not tried here.
        shadowOf(screen).receiveResult(terms.intent, Activity.RESULT_OK, null);
        assertTrue(screen.termsAccepted);

        screen.binding.actionButton.performClick();
        assertNotNull("activation not requested", screen.activateRequest);
        // The tag number comes from the serialNumber extra given at launch.
        assertEquals("TAG0001", screen.activateRequest.tagNumber);
        ZalreLorActivateStatus blocked = new Gson().fromJson("{\"status\":\"BLOCKED\"}", ZalreLorActivateStatus.class);
        EventBus.getDefault().post(new ZalreLorActivateStatusEvent(screen.activateRequest, blocked));
        shadowOf(Looper.getMainLooper()).idle();

        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZalreLorRegisterCompleteShareActivity.class.getName(), done.getComponent().getClassName());
        // Each default is the opposite of the expected value, so both extras must be set
        // explicitly: activation false and blocked true.
        assertFalse(done.getBooleanExtra("isActivation", true));
        assertTrue(done.getBooleanExtra("isActivationBlocked", false));
    }

    @Test
    public void vehicleSheetListsAndPicksVehicles() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Stores ids 41 and 42, with plates AAA1A11 and BBB2B22.
            for (long id = 41; id <= 42; id++) {
                Vehicle vehicle = new Vehicle();
                vehicle.setId(id);
                vehicle.setRegistrationPlate(id == 41 ? "AAA1A11" : "BBB2B22");
                r.copyToRealmOrUpdate(vehicle);
            }
        });
        realm.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorActivateActivity.class)
                .putExtra("serialNumber", "TAG0002");
        ZalreLorActivateActivity screen = Robolectric.buildActivity(ZalreLorActivateActivity.class, intent).setup().get();
        screen.binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.vehicleDialog.binding.listView;
        // A RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null. measure(0, 0) passes unspecified
        // specs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        StringBuilder plates = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            plates.append(((TextView) SelectTypeReceiptActivityTest.find(
                    list.findViewHolderForAdapterPosition(i).itemView, TextView.class)).getText()).append(' ');
        }
        // Only BBB2B22 is searched for in the joined text, so the order of the rows is not
        // asserted.
        assertTrue(plates.toString(), plates.toString().contains("BBB2B22"));

        String before = screen.vehicle.getRegistrationPlate();
        // Picks whichever plate is not the current one: if the screen defaulted to AAA1A11 the
        // target is BBB2B22, otherwise it is AAA1A11.
        String other = before.equals("AAA1A11") ? "BBB2B22" : "AAA1A11";
        for (int i = 0; i < 2; i++) {
            // Matches on the adapter's item rather than on row text, then clicks that row's view.
            if (other.equals(((Vehicle) screen.vehicleDialog.adapter.getItem(i)).getRegistrationPlate())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(other, screen.selectedVehicle.getRegistrationPlate());
        // Both the screen's selection and the bound vehicle must now hold the picked plate.
        assertEquals(other, screen.binding.vehicle.getRegistrationPlate());
    }
}
