/*
 * Opens the version list with a model's years parsed from JSON and the index of the year to show,
 * then checks the header, the paging between years and the screen a version opens. The adapter
 * holds one header row plus one row per version of the current year. The header's minus button
 * moves from 2022, at index 0, to 2021, at index 1. A tapped version starts the value screen with
 * that year and version.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;
import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The versions of the picked model year are listed; the header pages the years, a version opens its value. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleModelVersionActivityTest {

    @Test
    public void versionsOfYearListedPagedAndOpened() {
        // Years come newest first: 2022 with two versions, then 2021 with one.
        VehicleBrandModelYears years = new Gson().fromJson("{\"model\":{\"brand\":\"Fiat\",\"model\":\"Argo\"},\"years\":["
                + "{\"year\":2022,\"versions\":[{\"id\":\"v1\",\"version\":\"Drive 1.0\"},{\"id\":\"v2\",\"version\":\"Trekking 1.3\"}]},"
                + "{\"year\":2021,\"versions\":[{\"id\":\"v3\",\"version\":\"HGT 1.8\"}]}]}", VehicleBrandModelYears.class);
        // Position 0 selects 2022.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleModelVersionActivity.class)
                .putExtra("vehicleBrandModelYears", years).putExtra("position", 0);
        VehicleModelVersionActivity screen = Robolectric.buildActivity(VehicleModelVersionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The model header, then the two versions of 2022.
        assertEquals(3, screen.adapter.getItemCount());
        View header = screen.binding.recycler.getChildAt(0);
        // The header's child 0 shows brand and model joined by a space, and its child 3 shows the
        // year; these indexes follow the header layout.
        assertEquals("Fiat Argo", ((TextView) ((ViewGroup) header).getChildAt(0)).getText().toString());
        assertEquals("2022", ((TextView) ((ViewGroup) header).getChildAt(3)).getText().toString());

        // The list drops to the header plus the single 2021 version.
        header.findViewById(R.id.minus_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.adapter.getItemCount());
        header = screen.binding.recycler.getChildAt(0);
        assertEquals("2021", ((TextView) ((ViewGroup) header).getChildAt(3)).getText().toString());

        // Child 1 is HGT 1.8, the only 2021 version; the intent carries the year as an int and the
        // version as a parcelable.
        screen.binding.recycler.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleModelValueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2021, next.getIntExtra("year", 0));
        assertEquals("v3", ((VehicleVersion) next.getParcelableExtra("vehicleVersion")).getId());
    }
}
