package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fueling summary loads nothing when it opens: the loader comes up only on save, so the summary shows at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelControlResumeFreshScreenTest {

    @Test
    public void summaryIsUncoveredUntilSaved() {
        Bundle fueling = new Bundle();
        fueling.putParcelable("fuelType", new FuelType("GASOLINE", "PREMIUM", "Gasolina aditivada", "L"));
        fueling.putParcelable("gasStationBrand", new GasStationBrand("IPIRANGA", "Ipiranga", null, null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlResumeActivity.class).putExtra("bundle", fueling);
        FuelControlResumeActivity screen = Robolectric.buildActivity(FuelControlResumeActivity.class, intent).setup().get();

        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.submit.getVisibility());
    }
}
