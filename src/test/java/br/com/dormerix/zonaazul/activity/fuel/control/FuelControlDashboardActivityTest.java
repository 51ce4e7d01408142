/*
 * Drives the fuel control dashboard through the default EventBus: a Requests subscriber records
 * the IntegerStringPair requests the screen posts and counts the FuelDashboardFailure replies, and
 * the test then posts its own FuelDashboardEvent to fill the screen. The first test lets the real
 * request fail, answers it with three fuelings, and checks the month-grouped list and the detail
 * that a tapped row opens. The other two answer a FuelTypeSheet with an InsuranceItemsEvent and
 * check its list and Confirm button, and that a tap followed by a confirm opens exactly one
 * register screen.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui2.HistoryAdapter;
import app.events.FuelDashboardEvent;
import app.events.FuelDashboardFailure;
import app.events.IntegerStringPair;
import br.com.dormerix.zonaazul.model.FuelControlDashboard;
import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fuel control dashboard asks for the vehicle's fuelings; they are listed under month headers
 * and a tapped fueling opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlDashboardActivityTest {

    /**
     * Holds the VM name from before the change, so restoreVmName can put it back for later classes
     * in the same JVM.
     */
    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous value, and that value is what gets saved.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Sees the dashboard requests the screen posts and the failures that answer them without a server. */
    public static class Requests {
        /**
         * Every request seen, in posting order; the test answers the last one.
         */
        final List<IntegerStringPair> sent = new ArrayList<>();
        /**
         * A plain count that is not matched to requests, so the wait below knows only how many
         * failures arrived.
         */
        int failed;

        @Subscribe
        public void onEvent(IntegerStringPair request) {
            sent.add(request);
        }

        @Subscribe
        public void onEvent(FuelDashboardFailure failure) {
            failed++;
        }
    }

    /**
     * Finds, depth-first, the RecyclerView whose adapter is a HistoryAdapter, passing over any
     * other RecyclerView on the screen; null if there is none.
     */
    private static RecyclerView historyList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HistoryAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = historyList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void fuelingsAreListedByMonthAndTappedOneOpens() throws Exception {
        Requests requests = new Requests();
        // Registered before the activity starts so the request posted during setup is seen, and
        // unregistered in finally so it never stays on the shared bus for other tests.
        EventBus.getDefault().register(requests);
        try {
            Vehicle car = new Vehicle();
            car.setId(7L);
            car.setRegistrationPlate("ABC1D23");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDashboardActivity.class)
                    .putExtra("VEHICLE_EXTRA", car);
            FuelControlDashboardActivity screen = Robolectric.buildActivity(FuelControlDashboardActivity.class, intent).setup().get();
            assertFalse(requests.sent.isEmpty());
            // The request carries the vehicle's plate in its message field.
            assertEquals("ABC1D23", requests.sent.get(0).message);
            // Waits up to 150 rounds of 100 ms for at least one failure per request sent, running
            // main-looper work each round so the failures can be delivered.
            for (int i = 0; i < 150 && requests.failed < requests.sent.size(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Every app started in this JVM has put its request handler on the shared bus, so one request
            // may be answered more than once.
            assertTrue("the request without a server did not fail", requests.failed >= requests.sent.size());
            // Lets the screen finish handling the failures before the reply is posted, so the
            // failure handling cannot overwrite the reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            // Newest first: two fuelings in March 2024 and one in February, which gives the March
            // header, two rows, the February header and one row.
            FuelControlDashboard dashboard = new Gson().fromJson("{\"totalMonth\":\"R$ 300,00\",\"averageConsumptionDescription\":\"Consumo médio\",\"fuelingList\":["
                    + "{\"id\":31,\"date\":\"2024-03-10T10:00:00\",\"fuelType\":\"GASOLINE\",\"total\":\"R$ 200,00\"},"
                    + "{\"id\":32,\"date\":\"2024-03-02T10:00:00\",\"fuelType\":\"GASOLINE\",\"total\":\"R$ 50,00\"},"
                    + "{\"id\":21,\"date\":\"2024-02-20T10:00:00\",\"fuelType\":\"ETHANOL\",\"total\":\"R$ 50,00\"}]}",
                    FuelControlDashboard.class);
            // Pairs the dashboard with the last request the screen sent, the one its answer
            // belongs to.
            EventBus.getDefault().post(new FuelDashboardEvent(requests.sent.get(requests.sent.size() - 1), dashboard));
            shadowOf(Looper.getMainLooper()).idle();

            // The two summary figures show under their labels.
            assertNotNull("the month's spend has no label", shown(screen.getWindow().getDecorView(), "Gastos esse mês"));
            assertNotNull("the consumption has no label", shown(screen.getWindow().getDecorView(), "Consumo médio"));

            RecyclerView list = historyList(screen.getWindow().getDecorView());
            assertNotNull("no fueling list", list);
            // Measuring and laying out in a tall 1080 by 4000 box gives every row room, so
            // findViewHolderForAdapterPosition can reach position 4.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // March header, two March fuelings, February header, one February fueling.
            assertEquals(5, list.getAdapter().getItemCount() - (list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == 999 ? 1 : 0));
            // Position 0 is the March header, and its first child is taken as the month label.
            TextView label = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
            // The reply gives no month names, so the header must show nothing rather than text of
            // its own.
            assertEquals("the month header shows a made-up label", "", label.getText().toString());
            // Position 4 is the single February fueling, id 21, after the March header, two March
            // rows and the February header.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(4);
            assertNotNull(row);
            row.itemView.performClick();

            // Robolectric records the activities the screen starts; the click should have added
            // the detail screen.
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the fueling detail was not opened", detail);
            assertEquals(FuelControlDetailActivity.class.getName(), detail.getComponent().getClassName());
            Fueling opened = detail.getParcelableExtra("fueling");
            assertEquals(Long.valueOf(21), opened.getId());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the string; it returns the view
     * itself, or null.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Like shown, but matching by type: the first view that is an instance of type, the starting
     * view included.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** "Continuar" opens the fuel type sheet: once the types arrive they are listed with the sheet's Confirm button, which hands the picked type on. */
    @Test
    public void fuelTypesReplyShowsListAndConfirm() {
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDashboardActivity.class).putExtra("VEHICLE_EXTRA", car);
        FuelControlDashboardActivity screen = Robolectric.buildActivity(FuelControlDashboardActivity.class, intent).setup().get();
        // Takes one started intent, if any, off the record so it is not mistaken later; the result
        // is unused.
        shadowOf(screen).getNextStartedActivity();
        // Built directly on the activity rather than through the screen's button, so this test
        // drives the sheet alone.
        app.sheet.FuelTypeSheet sheet = new app.sheet.FuelTypeSheet(screen);
        List<Object> picked = new ArrayList<>();
        // picked collects whatever the listener is handed when Confirm is pressed.
        sheet.setListener(picked::add);
        sheet.show();
        br.com.dormerix.zonaazul.model.FuelType gas = new Gson().fromJson("{\"type\":\"GASOLINE\",\"subtype\":\"COMMON\",\"title\":\"Gasolina comum\"}", br.com.dormerix.zonaazul.model.FuelType.class);
        // Replies to the sheet's own request object with one type, as a successful fetch would.
        EventBus.getDefault().post(new app.events.InsuranceItemsEvent(sheet.getRequestEvent(), java.util.Collections.singletonList(gas)));
        // Gives the sheet 400 ms of main-looper time to show the list and reveal Confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The first Button found in the sheet is taken to be Confirm.
        View confirm = find(sheet, android.widget.Button.class);
        RecyclerView types = (RecyclerView) find(sheet, RecyclerView.class);
        assertEquals("Confirm hidden", View.VISIBLE, confirm.getVisibility());
        assertEquals("types hidden", View.VISIBLE, types.getVisibility());
        assertEquals(1, types.getAdapter().getItemCount());
        // The selection is set directly rather than by tapping a row, so this checks only that
        // Confirm hands the selected type on.
        sheet.setSelectedFuelType(gas);
        confirm.performClick();
        assertEquals(gas, picked.get(0));
    }

    /** A type tapped and then confirmed in the dashboard's own sheet opens one register screen, on the confirm. */
    @Test
    public void tappedAndConfirmedTypeOpensOneRegister() {
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDashboardActivity.class).putExtra("VEHICLE_EXTRA", car);
        FuelControlDashboardActivity screen = Robolectric.buildActivity(FuelControlDashboardActivity.class, intent).setup().get();
        // Clicking choose_fuel puts the dashboard's own FuelTypeSheet in the window, where it is
        // then found by type.
        screen.findViewById(br.com.jalravo.bhz.R.id.choose_fuel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        app.sheet.FuelTypeSheet sheet = (app.sheet.FuelTypeSheet) find(screen.getWindow().getDecorView(), app.sheet.FuelTypeSheet.class);
        br.com.dormerix.zonaazul.model.FuelType gas = new Gson().fromJson("{\"type\":\"GASOLINE\",\"title\":\"Gasolina\"}", br.com.dormerix.zonaazul.model.FuelType.class);
        EventBus.getDefault().post(new app.events.InsuranceItemsEvent(sheet.getRequestEvent(), java.util.Collections.singletonList(gas)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView types = (RecyclerView) find(sheet, RecyclerView.class);
        // Drains every intent started so far, so the count below sees only what the tap and the
        // confirm start.
        while (shadowOf(screen).getNextStartedActivity() != null) { }
        // The row tap selects the type; if it also opened the register screen, the confirm would
        // open a second and the count would be 2.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        find(sheet, android.widget.Button.class).performClick();

        int registers = 0;
        // Counts only FuelControlRegisterActivity intents and ignores any other screen started.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (FuelControlRegisterActivity.class.getName().equals(started.getComponent().getClassName())) registers++;
        }
        assertEquals("register screens opened", 1, registers);
    }
}
