/*
 * Robolectric tests of the vehicle debits screen, each opened with "CRLV" as its type extra. The
 * choreographer is paused before every screen is built, and time is advanced by hand in 300 ms
 * steps. One test checks that help opens the help center on that type and that close finishes the
 * screen. Another checks that the vehicle form's state field has no hint. A third stores two
 * vehicles, taps one in the selector, and checks the screen's vehicle, the saved preference and
 * that payment is enabled again. Each test keeps its controller in a shared field so that @After
 * can tear the screen down.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import io.realm.Realm;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import host.ProviderStart;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The vehicle debits screen opens for the debit type it is given: its help opens the help center on that
 * type, close leaves, and a vehicle picked in its selector becomes the screen's vehicle and is remembered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleDebitsActivityTest {

    /**
     * The field stays null if a test fails before building the screen, and the teardown checks for
     * that.
     */
    private ActivityController<VehicleDebitsActivity> controller;

    /** The screen is closed after the test, so it no longer draws during later tests. */
    @After
    public void closeScreen() {
        // The calls follow the activity lifecycle order: pause, then stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void helpOpensTheHelpCenterOnItsDebitTypeAndCloseLeaves() {
        // The screen's loading slide (a spinner, hidden until a load) turns endlessly, so frames only
        // run as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        // The "type" extra is the debit type that the screen and its help center use.
        controller = Robolectric.buildActivity(VehicleDebitsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleDebitsActivity.class).putExtra("type", "CRLV")).setup();
        VehicleDebitsActivity screen = controller.get();
        // idleFor runs the main-thread tasks due within the next 300 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("CRLV", screen.type);

        // The empty loop removes every start recorded during setup, so the next intent read is the
        // one the help button sends.
        while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen the help opens
        screen.binding.appBar.helpButton.performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the help center was not opened", help);
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        // The category travels inside a "bundle" extra rather than as a direct extra.
        assertEquals("CRLV", help.getBundleExtra("bundle").getString("category"));

        // Closing is checked after the looper runs, since the finish may be posted rather than
        // immediate.
        screen.binding.appBar.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.isFinishing());
    }

    /** The vehicle form's state field gets no hint from the code, so it shows none (no placeholder word). */
    @Test
    public void vehicleFormStateFieldShowsNoPlaceholderHint() {
        // Frames are paused here too, so setup does not keep running the spinning loader.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VehicleDebitsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleDebitsActivity.class).putExtra("type", "CRLV")).setup();
        // The hint is read from the state input of the renavam sheet's binding.
        assertEquals(null, controller.get().renavamSheet.getBinding().inputState.getHint());
    }

    /**
     * copyToRealmOrUpdate overwrites any stored vehicle with the same id.
     */
    private static void store(long id, String plate) {
        Vehicle car = new Vehicle();
        car.setId(id);
        car.setRegistrationPlate(plate);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(car));
        realm.close();
    }

    @Test
    public void vehiclePickedInTheSelectorBecomesTheScreensAndIsRemembered() {
        store(31L, "AAA1A11");
        store(32L, "BBB2B22");
        // The finally block deletes the stored vehicles even when an assertion fails.
        try {
            ShadowChoreographer.setPaused(true);
            controller = Robolectric.buildActivity(VehicleDebitsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VehicleDebitsActivity.class).putExtra("type", "CRLV")).setup();
            VehicleDebitsActivity screen = controller.get();
            // Payment is turned off first, so a true value at the end can only come from picking a
            // vehicle.
            screen.paymentEnabled = false;
            // Reloading the vehicles puts both stored cars in the selector.
            screen.refreshVehicles();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            // The selector's list is found by walking the sheet's views.
            RecyclerView list = listIn(screen.vehicleSheet);
            // With frames paused, nothing lays the list out, so it is measured and laid out by
            // hand. The 4000 px height leaves room for every row to get a view holder.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = null;
            // findViewHolderForAdapterPosition returns null for rows not laid out; the last row
            // showing the plate is kept.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder candidate = list.findViewHolderForAdapterPosition(i);
                if (candidate != null && shows(candidate.itemView, "BBB2B22")) row = candidate;
            }
            assertNotNull("the stored vehicles were not listed", row);
            row.itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            assertEquals("BBB2B22", screen.vehicle.getRegistrationPlate());
            // The picked vehicle's id, 32, must be saved under the screen's selected-vehicle key.
            assertEquals(32L, AppUtils.getLongPref(screen, VehicleDebitsActivity.SELECTED_VEHICLE_KEY));
            assertTrue("a new vehicle did not let the user pay again", screen.paymentEnabled);
        } finally {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.delete(Vehicle.class));
            realm.close();
        }
    }

    /**
     * The search is depth-first and returns the first RecyclerView found, or null when there is
     * none.
     */
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matching on contains also finds the plate inside longer text, and any descendant TextView
     * counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
