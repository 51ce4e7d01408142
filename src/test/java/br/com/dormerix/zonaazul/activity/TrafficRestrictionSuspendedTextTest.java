/*
 * Stores vehicle 4 with plate ABC1D23, selects it and sets the ROLE_TRAFFIC_RESTRICTION_EXTRA
 * flag, then hands the screen a SUSPENDED day through onToday instead of the network. It checks
 * that the restriction text becomes visible and names the plate's parity. The Dalvik VM name is
 * set for the class and restored after it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.databinding.TrafficRestrictionBinding;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A suspension sent by the server tells extra-role users their plate's parity. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TrafficRestrictionSuspendedTextTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** The parity word completes "Sua placa é final ..." (the same words end the home's rodízio subtitle). */
    @Test
    public void suspendedDayNamesThePlateParity() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(4L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // Both preferences go through one editor and one synchronous commit before the screen
        // starts.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit()
                .putLong("VEHICLE_SELECTED_ID", 4L).putBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", true).commit();

        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();
        // The cast gives the null third argument a type, so the constructor taking a list of float
        // lists is the one called; the text argument is null as well.
        screen.onToday(new TrafficRestrictionToday("SUSPENDED", null, (java.util.List<java.util.List<Float>>) null));
        shadowOf(Looper.getMainLooper()).idle();
        // executePendingBindings applies queued data-binding changes at once, so the text view
        // holds the new value when read.
        screen.binding.executePendingBindings();

        TextView text = ((TrafficRestrictionBinding) screen.binding).restrictionText;
        assertEquals(View.VISIBLE, text.getVisibility());
        // The plate ABC1D23 ends in 3, an odd digit, hence "ímpar".
        assertEquals("Sua placa é final ímpar", text.getText().toString());
    }
}
