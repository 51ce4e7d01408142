/*
 * Stores vehicle 4, selects it and starts the traffic restriction screen, then posts on the
 * default EventBus a RestrictionEvent that pairs DailyCheckerService.request with a SUSPENDED day
 * carrying its own text. The screen must show that text, and TrafficRestrictionStatusHelper must
 * then report SUSPENDED for the same vehicle. The VM name is swapped to "Dalvik" for the class and
 * restored after it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import app.databinding.TrafficRestrictionBinding;
import app.events.RestrictionEvent;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import services.DailyCheckerService;

/** The day's restriction the server answers is kept, so the screens show its suspension and text. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TrafficRestrictionTodayCacheTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void suspendedDayFromServerIsKeptAndShown() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(4L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // Selects vehicle 4 through the preference helper before the screen is built.
        AppUtils.putLongPref(RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID", 4L);

        TrafficRestrictionActivity screen = Robolectric.buildActivity(TrafficRestrictionActivity.class).setup().get();
        // The event reuses the request the screen's setup made, paired with a suspended day;
        // posting on the default bus reaches each subscriber registered there.
        EventBus.getDefault().post(new RestrictionEvent(DailyCheckerService.request,
                new TrafficRestrictionToday("SUSPENDED", "Rodízio suspenso hoje", (java.util.List<java.util.List<Float>>) null)));
        // Runs what the post queued on the main looper, after which the pending bindings are
        // applied so the text is current.
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.executePendingBindings();

        assertEquals("Rodízio suspenso hoje", ((TrafficRestrictionBinding) screen.binding).restrictionText.getText().toString());
        // The home's traffic card reads the same stored day.
        assertEquals("SUSPENDED", TrafficRestrictionStatusHelper.getStatus(RuntimeEnvironment.getApplication(), vehicle));
    }
}
