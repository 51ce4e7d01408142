/*
 * Tests the model screen in two modes: SEARCH_VEHICLE_MODEL, and PENDING_VEHICLE_INFO for a
 * vehicle to complete. The first test runs with no server. It polls the activity's content view
 * until an AlertDialogHelper shows the connection error. The other two start a LocalServer and
 * call AppServer.online() before building the screen, then poll until the recycler shows rows.
 * Every poll sleeps in real time and then idles the main looper, for at most 150 rounds. The
 * helper shows walks a row's view tree to recognise a row by its text.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.Vehicle;
import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** In model-search mode the typed model goes to the model search; without a server its failure is shown. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleSearchModelActivityModelSearchTest {

    /**
     * Previous java.vm.name, returned by setProperty and restored after the class.
     */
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
    public void typedModelSearchFailsWithConnectionError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSearchModelActivity.class).putExtra("SEARCH_VEHICLE_MODEL", true);
        VehicleSearchModelActivity screen = Robolectric.buildActivity(VehicleSearchModelActivity.class, intent).setup().get();
        screen.binding.searchText.getInputText().setText("Argo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // In this mode the typed text ends up in the model request's title field, not in a query
        // field.
        assertEquals("Argo", screen.modelSearchRequest.title);

        // The alert is looked for only among the direct children of android.R.id.content, so it
        // must be added to the activity's own view tree there.
        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // At most 150 rounds of a 100 ms sleep, to let the failing call finish on its own thread,
        // followed by 100 ms of main-looper time; a round also scans content for an alert.
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error alert after the failed model search", alert);
        // Comparing against the string resource keeps the check tied to the app's own message
        // text.
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());
    }

    /** The car value's new-car search: a picked model opens its years (the search lists each model with them). */
    @Test
    public void pickedModelOfTheNewCarSearchOpensItsYears() throws Exception {
        // try-with-resources closes the LocalServer when the test ends, including when an
        // assertion fails.
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSearchModelActivity.class)
                    .putExtra("SEARCH_VEHICLE_MODEL", true).putExtra("VEHICLE_EXTRA", new Vehicle());
            VehicleSearchModelActivity screen = Robolectric.buildActivity(VehicleSearchModelActivity.class, intent).setup().get();
            screen.binding.searchText.getInputText().setText("Gol");
            View row = null;
            // No idle follows setText here; the polling loop's idleFor runs the looper, and a row
            // counts once any text in it equals "Gol".
            for (int i = 0; i < 150 && row == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (int c = 0; c < screen.binding.recycler.getChildCount(); c++) {
                    View child = screen.binding.recycler.getChildAt(c);
                    if (shows(child, "Gol")) row = child;
                }
            }
            assertNotNull("Gol is not listed", row);
            row.performClick();
            // The 400 ms idle gives the click's work time to start the next screen before the
            // shadow is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the pick opened nothing", next);
            assertEquals(VehicleModelYearActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given one.
     * contentEquals compares the characters of any CharSequence, spanned text included. For a row
     * holding the texts "Gol" and "2020", it returns true on reaching the first of them.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) if (shows(((ViewGroup) view).getChildAt(c), text)) return true;
        return false;
    }

    /** Completing a vehicle's model (a service's requirement): the field's first, empty query hides the list, and the typed model shows it with the models found. */
    @Test
    public void typedModelOfAVehicleToCompleteListsTheModels() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSearchModelActivity.class)
                    .putExtra("PENDING_VEHICLE_INFO", true).putExtra("VEHICLE_EXTRA", new Vehicle());
            VehicleSearchModelActivity screen = Robolectric.buildActivity(VehicleSearchModelActivity.class, intent).setup().get();
            // Typing an empty text first, then idling 400 ms, lets that empty query be handled
            // before the real model is typed.
            screen.binding.searchText.getInputText().setText("");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            screen.binding.searchText.getInputText().setText("Argo");
            // The loop stops at the first laid-out row; the check below then requires exactly one
            // row.
            for (int i = 0; i < 150 && screen.binding.recycler.getChildCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("the models found are not shown", screen.binding.recycler.isShown());
            assertEquals(1, screen.binding.recycler.getChildCount());
        }
    }
}
