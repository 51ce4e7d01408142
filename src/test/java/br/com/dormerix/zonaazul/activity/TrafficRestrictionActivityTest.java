/*
 * Robolectric tests of the traffic restriction screen, whose start state comes from the default
 * Realm and the VEHICLE_SELECTED_ID preference. withStoredVehicle stores vehicle 3, selects it,
 * builds the screen and waits out its loading; tap then sends a real down and up to the window, so
 * the tapped view must be laid out, shown and on screen, which the fixed-size qualifiers on those
 * tests provide. As in the sibling classes, java.vm.name reads "Dalvik" for the whole class run
 * and is restored afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import services.DailyCheckerService;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Traffic restriction: without a vehicle it asks for one; the selected vehicle is shown and its day's
 * restriction is asked for; a tapped week day is marked.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TrafficRestrictionActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty hands back the old name, which is kept in vmName for the restore.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void withoutVehicleAsksToRegisterOne() {
        // Nothing is stored or selected, so the screen asks for a vehicle as soon as it starts.
        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();
        // Returns both the intent and the request code of the activity started for a result.
        ShadowActivity.IntentForResult register = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        // The request code is checked by value, so the activity's code and this number have to
        // stay equal.
        assertEquals(205, register.requestCode);
        assertEquals(View.GONE, screen.binding.vehicleLayout.getVisibility());
    }

    /** The alert switch gets no text from the code: it reads the layout's word. */
    @Test
    public void alertSwitchReadsItsWord() {
        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();
        assertEquals("Receber notificações", screen.binding.alert.getText().toString());
    }

    /** Turning the alert on without the device's leave to set alarms asks for it in the rodízio's words, not the parking's. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void alertSwitchAsksForAlarmsWithoutParkingText() throws Exception {
        TrafficRestrictionActivity screen = withStoredVehicle();
        // A real tap rather than performClick, so the switch has to be reachable by touch at the
        // configured screen size.
        tap(screen, screen.binding.alert);

        // getLatestDialog returns the last dialog shown; android.R.id.message is the platform's
        // message view inside an AlertDialog.
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("alarmes"));
        assertFalse("the rodízio's alarm question speaks of parking: " + message.getText(), message.getText().toString().contains("estacionamento"));
    }

    /** The address search bar under the week days can be seen and tapped, and opens the rodízio's address search. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void searchBarOpensTheAddressSearch() throws Exception {
        TrafficRestrictionActivity screen = withStoredVehicle();
        tap(screen, screen.binding.searchAddress);

        assertEquals(TrafficRestrictionSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Stores vehicle 3 as selected, builds the screen and polls up to 150 times 100 ms, about 15
     * seconds, until its loading view is gone; the sleep can throw InterruptedException, hence the
     * throws clause.
     */
    private static TrafficRestrictionActivity withStoredVehicle() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // The selected id equals the stored vehicle's id, so the selection points at the vehicle
        // just saved.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit().putLong("VEHICLE_SELECTED_ID", 3L).commit();
        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    /** A finger's tap at the middle of the view, which must be shown with a size. */
    private static void tap(TrafficRestrictionActivity screen, View view) {
        // Failing here names the cause: a hidden or zero-sized view would get no touch, and later
        // checks would fail without saying why.
        assertTrue("the view can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window pixels: a view at (100, 400) sized 200x80 gives (200, 440).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Down at time 0 and up at 50 ms make a short tap, well under the long-press delay.
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on ACTION_UP, so idling the main looper runs the click handler
        // and whatever it schedules.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectedVehicleIsShownAndItsRestrictionRequested() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit().putLong("VEHICLE_SELECTED_ID", 3L).commit();

        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();

        assertEquals(View.VISIBLE, screen.binding.vehicleLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.comboLayout.getVisibility());
        // DailyCheckerService.request holds the request made for the selected vehicle, and its
        // name is the plate.
        assertEquals("ABC1D23", DailyCheckerService.request.name);
        // No server answers: the failed request stops the loading and the screen stays.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());
        // The failed request must leave the screen open.
        assertFalse(screen.isFinishing());

        RecyclerView days = screen.binding.recycler;
        // measure(0, 0) passes unspecified specs, and layout() with a 1080x1920 box makes the
        // recycler create and bind its rows; without it findViewHolderForAdapterPosition finds
        // none.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click rebinds the rows, so they are laid out again before their typefaces are read.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            TextView day = SelectTypeReceiptActivityTest.find(days.findViewHolderForAdapterPosition(i).itemView, TextView.class);
            // Only position 1 may be bold, so positions 0 and 2 must carry another typeface; the
            // day's text serves as the failure message.
            assertEquals(day.getText().toString(), i == 1, day.getTypeface() == Typeface.DEFAULT_BOLD);
        }
    }
}
