package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The activation screen's summary (the location warning it sets on its binding) is drawn in its summary text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationSummaryTextTest {

    @Test
    public void summarySetOnBindingShowsInSummaryText() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(12L);
        vehicle.setRegistrationPlate("SUM1A23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.binding.mSummary.toString(), screen.binding.summaryText.getText().toString());
    }
}
