/*
 * Tests the maintenance dashboard under Robolectric. The first tests cover the dashboard choosing
 * a stored vehicle's plate and requesting its timeline, then stopping its loader and showing an
 * error view when the request fails, and sending the user to vehicle registration when no vehicle
 * exists. The other tests call loadVehicleTimeline so the screen has a current timeline request,
 * then hand onEvent a MaintenanceTimelineEvent built around that request. That reply turns into
 * timeline rows, a parts sheet that can be switched to editing and saved, month labels, and the
 * state of the alerts switch. The default time zone is changed in one test and always restored in
 * its finally block.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.MaintenanceTimelineEvent;
import app.events.VehicleListEvent;
import app.util.messages.AlertDialogHelper;
import app.util.messages.PaymentSheetHost;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.MaintenanceItem;
import br.com.dormerix.zonaazul.model.MaintenanceTimeline;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The maintenance dashboard loads the timeline of the selected vehicle's plate (without a server the loader stops and
 * the error shows); without any vehicle it opens the vehicle registration first.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MaintenanceDashboardActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous value, which is kept so restoreVmName can put it back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * This field is declared below the method that assigns it; a static method can refer to a
     * static field declared later in the class.
     */
    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        // Puts the old VM name back once every test in this class has run.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void timelineLoadsForSelectedVehicle() throws Exception {
        // The stored vehicle, with id 5 and a plate, is what the dashboard picks on creation to
        // build its timeline request.
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();

        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        // The timeline request built during setup carries the selected vehicle's plate in its
        // value.
        assertEquals("ABC1D23", screen.getFetchMaintenanceTimelineEvent().value);

        // Errors appear as views added under the content root, so the test scans that root's
        // children for either of the two message host types.
        ViewGroup content = screen.findViewById(android.R.id.content);
        View error = null;
        // Polls at most 150 times. Each pass sleeps 100 ms of real time, so the request's
        // background thread can fail, and then advances the paused main looper by 100 ms to
        // deliver the result, about 15 seconds in all.
        for (int i = 0; i < 150 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                View child = content.getChildAt(c);
                // Either type counts as the error view, and finding one ends the outer loop.
                if (child instanceof PaymentSheetHost || child instanceof AlertDialogHelper) error = child;
            }
        }
        assertNotNull("no error after the failed timeline load", error);
        // After the failure the loader must be hidden, not left spinning over the error.
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void withoutVehicleRegistrationOpens() {
        // No vehicle is stored in this test, so during setup the dashboard starts registration for
        // a result.
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        ShadowActivity.IntentForResult register = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VehicleRegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        // The registration is started with request code 205, the code the dashboard passes.
        assertEquals(205, register.requestCode);
    }

    /** The timeline lies in the pull-to-refresh area below the alert switch, so its revisions get the screen's height. */
    @Test
    public void timelineRowsAreLaidOut() {
        // The vehicle is not stored here; passing it to loadVehicleTimeline gives the screen the
        // timeline request that the reply below is built around.
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.loadVehicleTimeline(vehicle);
        // Gson builds a timeline with one revision, id 1 and odometer 12000, and every other field
        // left at its default.
        MaintenanceTimeline timeline = new Gson().fromJson("{\"timeline\":[{\"id\":1,\"odometer\":12000}]}", MaintenanceTimeline.class);
        screen.onEvent(new MaintenanceTimelineEvent(screen.getFetchMaintenanceTimelineEvent(), timeline));
        shadowOf(Looper.getMainLooper()).idle();
        // Rows exist only if the list was given a height by its layout; a list squeezed to zero
        // height would lay out no children.
        assertTrue(screen.getBinding().timelineList.getChildCount() > 0);
    }

    /** A revision tapped on the timeline opens in the parts sheet, whose edit button, tapped by a finger, turns it to editing. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void revisionOpensAndIsEdited() {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.loadVehicleTimeline(vehicle);
        // This revision also carries a date, which the sheet shows once it opens.
        MaintenanceTimeline timeline = new Gson().fromJson("{\"timeline\":[{\"id\":1,\"date\":\"2025-01-15T10:00:00Z\",\"odometer\":12000}]}", MaintenanceTimeline.class);
        screen.onEvent(new MaintenanceTimelineEvent(screen.getFetchMaintenanceTimelineEvent(), timeline));
        // Advancing the looper by a second lets queued layout and animation work run before the
        // rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.sheet.MaintenanceDetailSheet sheet = screen.getMaintenanceSelectPartsBottomSheet();
        ViewGroup list = screen.getBinding().timelineList;
        // Tries each row in order and stops as soon as the sheet shows, so the test does not rely
        // on which child holds the revision.
        for (int i = 0; i < list.getChildCount() && !sheet.isShowing(); i++) br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, list.getChildAt(i));
        assertTrue("the revision did not open", sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, sheet.getBinding().editButton);
        // Entering edit mode switches the sheet's title to the edit text.
        assertEquals("Editar revisão", sheet.getBinding().titleText.getText().toString());

        // The changed odometer is saved, for the same revision, by a finger on "Salvar".
        sheet.getBinding().odometerInput.setText("13500");
        View save = sheet.getBinding().addButton;
        // The save button must be shown with a non-zero width and height for a finger to reach it;
        // the message reports all three so a failure shows which one broke.
        assertTrue("the edit can't be saved: Salvar shown " + save.isShown() + " " + save.getWidth() + "x" + save.getHeight(), save.isShown() && save.getWidth() > 0 && save.getHeight() > 0);
        br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, save);
        // The save request keeps the opened revision's id, 1, and carries the typed odometer text
        // 13500 as a Long.
        assertEquals(Long.valueOf(1L), screen.getSaveMaintenanceEvent().request.getId());
        assertEquals(Long.valueOf(13500L), screen.getSaveMaintenanceEvent().request.getOdometer());
    }

    /** On a device in Brazil a revision dated on the 1st, picked by a finger in the date picker, reads its own month on the sheet and, saved, on the timeline. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void firstOfTheMonthReadsItsMonth() {
        // MaterialDatePicker selections are midnight in UTC; read in a zone behind UTC such as
        // this one, the 1st would fall on the previous evening. The test therefore checks that the
        // month still reads December.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            Vehicle vehicle = new Vehicle();
            vehicle.setRegistrationPlate("ABC1D23");
            MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
            screen.loadVehicleTimeline(vehicle);
            // An empty parts reply is enough to open the sheet for a new revision.
            DealershipsActivityTest.tap(screen.getBinding().addButton);
            screen.onEvent(new VehicleListEvent(screen.getFetchMaintenanceItemsEvent(), new ArrayList<>()));
            app.sheet.MaintenanceDetailSheet sheet = screen.getMaintenanceSelectPartsBottomSheet();
            DealershipsActivityTest.tap(sheet.getBinding().dateButton);

            // The picker is paged to December and its day 1 tapped, then OK.
            android.app.Dialog picker = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireDialog();
            TextView month = picker.findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle);
            // Pages forward at most 12 times until the header starts with the English name
            // December, so December is reached from any starting month.
            for (int i = 0; i < 12 && !month.getText().toString().startsWith("December"); i++) DealershipsActivityTest.tap(picker.findViewById(com.google.android.material.R.id.month_navigation_next));
            ViewGroup days = picker.findViewById(com.google.android.material.R.id.mtrl_calendar_months);
            View first = null;
            for (int c = 0; c < days.getChildCount() && first == null; c++) {
                ViewGroup grid = days.getChildAt(c).findViewById(com.google.android.material.R.id.month_grid);
                // Each month page the pager has built is searched for the day cell whose content
                // description ends with December 1.
                for (int d = 0; d < grid.getChildCount() && first == null; d++) if (String.valueOf(grid.getChildAt(d).getContentDescription()).endsWith("December 1")) first = grid.getChildAt(d);
            }
            DealershipsActivityTest.tap(first);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DealershipsActivityTest.tap(picker.findViewById(com.google.android.material.R.id.confirm_button));
            // The header reads "December" plus a space and the year, so substring(9) drops those
            // nine characters. For example, "December 2030" leaves "2030".
            String year = month.getText().toString().substring(9);
            // The sheet writes the picked month in Portuguese, capitalised, followed by a slash
            // and the year.
            assertEquals("Dezembro/" + year, sheet.getBinding().dateText.getText().toString());

            // Saved, the revision comes back on the timeline with the date kept, in December too.
            sheet.getBinding().odometerInput.setText("12000");
            DealershipsActivityTest.tap(sheet.getBinding().addButton);
            // The date sent in the save request is fed back unchanged as the saved revision's
            // date, so the row shows how the dashboard formats that exact value.
            Date kept = screen.getSaveMaintenanceEvent().request.getDate();
            MaintenanceTimeline timeline = new MaintenanceTimeline(1, false, Collections.singletonList(new MaintenanceItem(1L, kept, 12000L, false, null)));
            screen.onEvent(new MaintenanceTimelineEvent(screen.getFetchMaintenanceTimelineEvent(), timeline));
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup row = (ViewGroup) screen.getBinding().timelineList.getChildAt(0);
            // On the timeline row, the first child shows the same month in lower case.
            assertEquals("dezembro/" + year, ((TextView) row.getChildAt(0)).getText().toString());
        } finally {
            // Restores the zone saved above so later tests run in the original default zone.
            TimeZone.setDefault(zone);
        }
    }

    /** With the alerts on, a reload of the timeline keeps the switch on, and a finger turning it off is saved. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void alertsTurnedOffAfterReloadAreSaved() {
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        MaintenanceDashboardActivity screen = Robolectric.buildActivity(MaintenanceDashboardActivity.class).setup().get();
        screen.loadVehicleTimeline(vehicle);
        // The reply turns the alerts on as well as listing one revision.
        MaintenanceTimeline timeline = new Gson().fromJson("{\"alertsEnabled\":true,\"timeline\":[{\"id\":1,\"odometer\":12000}]}", MaintenanceTimeline.class);
        screen.onEvent(new MaintenanceTimelineEvent(screen.getFetchMaintenanceTimelineEvent(), timeline));
        // Loading again and delivering the same reply a second time acts as a reload of the
        // timeline.
        screen.loadVehicleTimeline(vehicle);
        screen.onEvent(new MaintenanceTimelineEvent(screen.getFetchMaintenanceTimelineEvent(), timeline));
        assertTrue(screen.getBinding().toggle.isChecked());

        // A finger tap turns the switch off, which must send a save-alerts request for the
        // vehicle's plate with enabled set to false.
        DealershipsActivityTest.tap(screen.getBinding().toggle);
        assertEquals("ABC1D23", screen.getSaveAlertsMaintenanceEvent().plate);
        assertFalse(screen.getSaveAlertsMaintenanceEvent().request.getEnabled());
    }
}
