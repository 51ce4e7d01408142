/*
 * Drives the brand search screen under Robolectric, with the JVM posing as Dalvik for the whole
 * class. The test types a text, runs 400 ms of main-looper time so the text becomes a search, and
 * reads that search back from a private field. No server answers, so the test waits for the failed
 * request to hide the loading. It then delivers results by hand: first an empty list, then two
 * brands. Clicking the second row must start the year screen for a result, carrying that brand.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.events.FavoritesEvent;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import com.google.gson.Gson;
import events.SearchEvent;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The brand search sends the typed text, lists the brands found and opens the year step for the picked brand. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleSearchBrandActivityTest {

    /**
     * Holds the previous java.vm.name, which System.setProperty returns, so restoreVmName can put
     * it back after the class.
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
    public void typedBrandSearchedAndPickedBrandOpensYears() throws Exception {
        VehicleSearchBrandActivity screen = Robolectric.buildActivity(VehicleSearchBrandActivity.class).setup().get();
        screen.binding.searchInput.getInputText().setText("Fia");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SearchEvent search = (SearchEvent) getSearch(screen);
        assertEquals("Fia", search.query);
        // No server answers: the failed search stops the loading.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            // Each of at most 150 rounds, about 15 seconds in all, sleeps in real time so the
            // network call's thread can fail, then runs 100 ms of main-looper time so the failure
            // handling posted there takes effect.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        // Nothing found for a typed text: the empty view shows.
        screen.onEvent(new FavoritesEvent(search, Collections.emptyList()));
        assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());

        // Gson builds the brands straight from JSON with only brand and brandId set, so no model
        // setup is needed.
        VehicleBrand fiat = new Gson().fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\"}", VehicleBrand.class);
        VehicleBrand ford = new Gson().fromJson("{\"brand\":\"Ford\",\"brandId\":\"22\"}", VehicleBrand.class);
        // Both result events reuse the search object the screen itself posted as their request.
        screen.onEvent(new FavoritesEvent(search, Arrays.asList(fiat, ford)));
        // Idling lets the RecyclerView lay out its rows, so getChildAt below finds a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());

        // Child 1 is the second row, Ford, so the started intent must carry brandId "22".
        screen.binding.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VehicleSelectYearActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(938, next.requestCode);
        assertEquals("22", ((VehicleBrand) next.intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")).getBrandId());
    }

    /**
     * Reads the private searchQuery field by reflection and returns it untyped, for the caller to
     * cast. A renamed field fails the test with NoSuchFieldException.
     */
    private static Object getSearch(VehicleSearchBrandActivity screen) throws Exception {
        java.lang.reflect.Field field = VehicleSearchBrandActivity.class.getDeclaredField("searchQuery");
        field.setAccessible(true);
        return field.get(screen);
    }
}
