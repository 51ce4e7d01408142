/*
 * Drives the maintenance dashboard under Robolectric through adding a revision. Each test stores a
 * vehicle in the default Realm so the dashboard has a plate, then clicks the add button. It then
 * posts a VehicleListEvent, built around the screen's own fetch-items request, on the EventBus and
 * idles the main looper so the reply is handled. The tests then inspect the parts sheet the
 * dashboard exposes: its loaders, whether it fits a phone-sized window, and how row and detail
 * taps change its selection. The VM name is switched before the class runs and put back after it.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.events.VehicleListEvent;
import app.sheet.MaintenanceDetailSheet;
import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import io.realm.Realm;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding a revision on the maintenance dashboard: the add button loads the car parts and the reply opens the parts
 * sheet with those parts listed, not covered by a loader the sheet never shows or hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MaintenanceAddRevisionSheetTest {

    /**
     * Holds the java.vm.name value in force before runAsDalvik, so restoreVmName can put it back
     * once every test in the class has run.
     */
    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // System.setProperty returns the previous value, which is kept in vmName for the restore.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        // Puts the old VM name back so later test classes in the same JVM no longer see Dalvik.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void partsReplyOpensUncoveredSheet() {
        // The dashboard needs a stored vehicle to take a plate from; copyToRealmOrUpdate replaces
        // a row with the same primary key instead of adding a second one.
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        // executeTransaction has committed the write by the time it returns, so closing here still
        // leaves the vehicle readable by the activity.
        realm.close();

        // setup() runs the activity through create, start, resume and visible, so the binding is
        // inflated and laid out before the click.
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.getBinding().addButton.performClick();
        // The parts fetch is under way and no reply has arrived yet, so the dashboard's loader
        // must be showing.
        assertEquals(View.VISIBLE, screen.getBinding().loadingView.getVisibility());

        CarPartReview oil = new CarPartReview(1L, "Óleo", null, 10000L, false);
        // The reply is tied to the request the screen issued, taken from
        // getFetchMaintenanceItemsEvent, and lists a single part.
        EventBus.getDefault().post(new VehicleListEvent(screen.getFetchMaintenanceItemsEvent(), Collections.singletonList(oil)));
        // Runs the work queued on the main looper, so the reply's handling and the showing of the
        // sheet finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Once the reply is handled, the dashboard's own loader is hidden again.
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
        MaintenanceDetailSheet sheet = screen.getMaintenanceSelectPartsBottomSheet();
        assertTrue("parts sheet not shown", sheet.isShowing());
        // The adapter holds one item, matching the single-element list that was posted.
        assertEquals("replied parts not listed", 1, sheet.getAdapter().getItemCount());
        // Nothing on this sheet shows or hides its two loaders, and edit mode has not been entered.
        assertEquals("loader covers the parts", View.GONE, sheet.getBinding().loadingView.getVisibility());
        assertEquals("progress covers the parts", View.GONE, sheet.getBinding().progress.getVisibility());
        assertEquals("edit footer on a new revision", View.GONE, sheet.getBinding().editModeFooter.getVisibility());
    }

    /** On a phone-sized window, with several parts, the sheet's list, save button and date line get room inside the window. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void saveAndDateFitPhoneWindow() {
        // Same stored vehicle as in the first test, so the dashboard opens on the same plate.
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.getBinding().addButton.performClick();
        CarPartReview oil = new CarPartReview(1L, "Óleo", null, 10000L, false);
        // Five parts give the list enough rows to push the save button and the date line down on
        // an 891dp-tall window.
        EventBus.getDefault().post(new VehicleListEvent(screen.getFetchMaintenanceItemsEvent(), java.util.Arrays.asList(oil, new CarPartReview(2L, "Filtro", null, 10000L, false), new CarPartReview(3L, "Pneu", null, 10000L, false), new CarPartReview(4L, "Freio", null, 10000L, false), new CarPartReview(5L, "Vela", null, 10000L, false))));
        shadowOf(Looper.getMainLooper()).idle();

        MaintenanceDetailSheet sheet = screen.getMaintenanceSelectPartsBottomSheet();
        // After setup the decor view spans the whole window, so its height is the bottom limit for
        // every checked view.
        int windowHeight = screen.getWindow().getDecorView().getHeight();
        // Each view's top in window coordinates plus its height must not pass the window's bottom.
        // For example, a view at y 1800 that is 200 high ends at 2000 and fails in a 1900-pixel
        // window. The height check comes first so a collapsed view can't pass the bottom test
        // trivially.
        for (View view : new View[] {sheet.getBinding().partsList, sheet.getBinding().addButton, sheet.getBinding().dateText}) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue("no height", view.getHeight() > 0);
            assertTrue("below the window", at[1] + view.getHeight() <= windowHeight);
        }
    }

    /** Tapping a part's row picks it for the revision (and tapping again drops it); its detail link opens the part's interval sheet instead. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void tappingPartRowPicksIt() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.getBinding().addButton.performClick();
        EventBus.getDefault().post(new VehicleListEvent(screen.getFetchMaintenanceItemsEvent(),
                java.util.Arrays.asList(new CarPartReview(1L, "Óleo", null, 10000L, false), new CarPartReview(2L, "Filtro", null, 15000L, false))));
        shadowOf(Looper.getMainLooper()).idle();

        MaintenanceDetailSheet sheet = screen.getMaintenanceSelectPartsBottomSheet();
        // Child 1 is taken as the second part, Filtro, since both rows are on screen in list
        // order.
        View row = sheet.getBinding().partsList.getChildAt(1);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Filtro", sheet.getSelectedReview().getName());
        assertTrue(sheet.getItems().get(1).getSelected());
        // A row tap only picks the part: the car part sheet stays detached, with no parent.
        assertNull(sheet.getCarPartSheet().getParent());

        // A second tap on the same row must undo the pick and leave no review selected.
        sheet.getBinding().partsList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.getItems().get(1).getSelected());
        assertNull(sheet.getSelectedReview());

        // The detail view inside the first row, found by its id in the app's R class, must open
        // the part's sheet rather than pick the part; a non-null parent shows the sheet was
        // attached.
        sheet.getBinding().partsList.getChildAt(0).findViewById(br.com.jalravo.bhz.R.id.detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the detail link did not open the part's sheet", sheet.getCarPartSheet().getParent());
    }
}
