/*
 * Opens the model-year list for a brand and model passed in the intent and checks the request it
 * builds. It then feeds replies through onEvent, each carrying the screen's own modelYearsRequest.
 * A reply with years fills a header row plus one row per year, and a tapped year starts the
 * version screen with its index and year. A reply with no years makes the screen generate the
 * years itself. The second test checks the header text when the reply's model has no brand. The
 * class hooks set java.vm.name to Dalvik and restore it after.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.VehicleModelYearsEvent;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Calendar;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The model-year list asks the years of the picked brand and model; a year opens its versions. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleModelYearActivityTest {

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
    public void yearsOfModelListedAndYearOpensVersions() throws Exception {
        Gson gson = new Gson();
        VehicleBrand brand = gson.fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\",\"model\":\"Argo\",\"modelId\":\"7541\"}", VehicleBrand.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleModelYearActivity.class).putExtra("VEHICLE_BRAND_EXTRA", brand);
        VehicleModelYearActivity screen = Robolectric.buildActivity(VehicleModelYearActivity.class, intent).setup().get();

        // Brand and model ids are strings and must reach the request body unchanged.
        assertEquals("21", screen.modelYearsRequest.body.getBrandId());
        assertEquals("7541", screen.modelYearsRequest.body.getModelId());
        // Polls up to 150 times at 100 ms, sleeping on the real clock and then advancing the main
        // looper by the same amount, until the loading view hides.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());

        // The reply lists 2022 then 2021, so the adapter holds the header and two year rows.
        screen.onEvent(new VehicleModelYearsEvent(screen.modelYearsRequest, gson.fromJson(
                "{\"model\":{\"brand\":\"Fiat\",\"model\":\"Argo\"},\"years\":[{\"year\":2022},{\"year\":2021}]}", VehicleBrandModelYears.class)));
        shadowOf(Looper.getMainLooper()).idle();
        // The model header, then the two years.
        assertEquals(3, screen.adapter.getItemCount());
        // Child 2 is the 2021 row. The intent carries its index in the years list, 1, not its
        // adapter position, 2, together with the year itself.
        screen.binding.recyclerView.getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleModelVersionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(2021, next.getIntExtra("year", 0));

        // No years known for the model: every year from this one down to 1901 is offered.
        screen.onEvent(new VehicleModelYearsEvent(screen.modelYearsRequest, gson.fromJson(
                "{\"model\":{\"brand\":\"Fiat\",\"model\":\"Argo\"},\"years\":[]}", VehicleBrandModelYears.class)));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(screen.yearsGenerated);
        // The years run from the current year down to 1901 inclusive, so the count is thisYear
        // minus 1900; a current year of 2022 would give 122 entries, with 2022 first.
        assertEquals(thisYear - 1900, screen.brandModelYears.getYears().size());
        assertEquals(Integer.valueOf(thisYear), screen.brandModelYears.getYears().get(0).getYear());
    }

    /** A reply whose model comes without its brand heads the years with the model alone, not "null Argo". */
    @Test
    public void modelWithoutBrandHeadsWithModelAlone() {
        Gson gson = new Gson();
        VehicleBrand brand = gson.fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\",\"model\":\"Argo\",\"modelId\":\"7541\"}", VehicleBrand.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleModelYearActivity.class).putExtra("VEHICLE_BRAND_EXTRA", brand);
        VehicleModelYearActivity screen = Robolectric.buildActivity(VehicleModelYearActivity.class, intent).setup().get();

        // The reply's model has no brand field, so only the model name is there to head the list.
        screen.onEvent(new VehicleModelYearsEvent(screen.modelYearsRequest, gson.fromJson(
                "{\"model\":{\"model\":\"Argo\"},\"years\":[{\"year\":2022}]}", VehicleBrandModelYears.class)));
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = (TextView) ((ViewGroup) screen.binding.recyclerView.getChildAt(0)).getChildAt(0);
        // trim allows leading or trailing spaces, so the check is only that no brand text or
        // "null" appears.
        assertEquals("Argo", header.getText().toString().trim());
    }
}
