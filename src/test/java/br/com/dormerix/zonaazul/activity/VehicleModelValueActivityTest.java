/*
 * Opens the valuation result screen with a version and a year in its intent, then feeds it prices
 * by calling onEvent directly. Each event carries the screen's own pendingValuation request. The
 * first test waits for the loading view to hide, sends two prices in turn and checks that the
 * pager grows from one page to two, with titled tabs. The second test passes the exchange model in
 * the intent, so a single price already gives two pages. The class hooks set java.vm.name to
 * Dalvik before the tests and restore it after.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.VehicleBrandModelEvent;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import com.google.gson.Gson;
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

/** The valuation result asks the price of the picked version and year; the first price is the purchase value, a later one the exchange value. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleModelValueActivityTest {

    /**
     * Holds the java.vm.name value from before the swap.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the value it replaces, so the earlier name is kept here.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        // Restores the earlier name for test classes that run later.
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void pricesVersionAndShowsPurchaseThenExchangeValue() throws Exception {
        VehicleVersion version = new VehicleVersion("ver-5", "1.0 Flex", "ver-5", "FLEX", null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleModelValueActivity.class)
                .putExtra("year", 2021).putExtra("vehicleVersion", version);
        VehicleModelValueActivity screen = Robolectric.buildActivity(VehicleModelValueActivity.class, intent).setup().get();

        // The request the screen built on creation must carry the intent's version id and year.
        assertEquals("ver-5", screen.pendingValuation.body.getVersionId());
        assertEquals(Integer.valueOf(2021), screen.pendingValuation.body.getYear());
        // Polls up to 150 times at 100 ms, sleeping on the real clock and then advancing the main
        // looper by the same amount, until the loading view hides.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        Gson gson = new Gson();
        // The event carries the screen's own pendingValuation, which ties this reply to the
        // request the screen sent.
        screen.onEvent(new VehicleBrandModelEvent(screen.pendingValuation,
                gson.fromJson("{\"brand\":\"Fiat\",\"model\":\"Argo\",\"pricePrivate\":62000}", VehicleBrandModel.class)));
        assertEquals(1, screen.binding.viewPager.getAdapter().getCount());
        // With one value there is nothing to switch between, so the tabs stay GONE.
        assertEquals(View.GONE, screen.binding.tabLayout.getVisibility());

        VehicleBrandModel exchange = gson.fromJson("{\"brand\":\"VW\",\"model\":\"Polo\",\"pricePrivate\":70000}", VehicleBrandModel.class);
        // A second price that arrives while the first is shown becomes the exchange value: the
        // pager gets a second page and the screen stores the model in exchangeBrandModel.
        screen.onEvent(new VehicleBrandModelEvent(screen.pendingValuation, exchange));
        assertEquals(2, screen.binding.viewPager.getAdapter().getCount());
        assertEquals("Valor na compra", screen.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Valor na troca", screen.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals(exchange, screen.exchangeBrandModel);
    }

    /** With the exchange model the caller passes, the two values get tabs, laid out under the pages. */
    @Test
    public void exchangeValueTabsAreLaidOut() {
        Gson gson = new Gson();
        VehicleVersion version = new VehicleVersion("ver-5", "1.0 Flex", "ver-5", "FLEX", null, null, null, null);
        // The exchange model arrives under USER_VEHICLE_BRAND_EXTRA, so the screen holds it before
        // any price comes back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleModelValueActivity.class)
                .putExtra("year", 2021).putExtra("vehicleVersion", version)
                .putExtra("USER_VEHICLE_BRAND_EXTRA", gson.fromJson("{\"brand\":\"VW\",\"model\":\"Polo\",\"pricePrivate\":70000}", VehicleBrandModel.class));
        VehicleModelValueActivity screen = Robolectric.buildActivity(VehicleModelValueActivity.class, intent).setup().get();
        // A single reply is then enough for both pages.
        screen.onEvent(new VehicleBrandModelEvent(screen.pendingValuation,
                gson.fromJson("{\"brand\":\"Fiat\",\"model\":\"Argo\",\"pricePrivate\":62000}", VehicleBrandModel.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.binding.viewPager.getAdapter().getCount());
        // A positive height shows the tab layout was actually laid out, not only made visible.
        assertTrue(screen.binding.tabLayout.getHeight() > 0);
    }
}
