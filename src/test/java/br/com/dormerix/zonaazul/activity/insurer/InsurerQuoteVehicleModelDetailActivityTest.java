/*
 * Starts the version step with a model detail that holds two years, each with one version, opened
 * on 2020. The Compose UI is driven through ComposeNodes. The test checks that only the opened
 * year's version shows, then taps 2021 and confirms that changing the year starts no other screen.
 * Finally it taps the 2021 version and reads the returned VehicleModelValue. That value combines
 * the version's FIPE id and version name, the tapped year, and the brand-model text of the
 * FipeVehicleModel extra.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.model.VehicleModelDetail;
import br.com.dormerix.zonaazul.model.VehicleModelVersion;
import br.com.dormerix.zonaazul.model.VehicleModelYear;
import br.com.dormerix.zonaazul.model.form.VehicleModelValue;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The version step lists the tapped year's versions; another year can be tapped; a picked version is returned as the model value. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteVehicleModelDetailActivityTest {

    @Test
    public void pickedVersionOfYearIsReturned() {
        // Per the assertions below, the second and third version arguments come back as idFipe and
        // version, and the fourth is the label the test taps.
        VehicleModelYear y2021 = new VehicleModelYear(2021, Collections.singletonList(new VehicleModelVersion(1L, "004470-1", "LT", "Onix LT 1.0 Flex", "FLEX")));
        VehicleModelYear y2020 = new VehicleModelYear(2020, Collections.singletonList(new VehicleModelVersion(2L, "004460-9", "Joy", "Onix Joy 1.0 Flex", "FLEX")));
        // The detail's model text "Onix" is not returned. The returned model is "Chevrolet Onix
        // 1.0", taken from the FipeVehicleModel extra.
        VehicleModelDetail detail = new VehicleModelDetail(5L, "Chevrolet", "Onix", null, Arrays.asList(y2021, y2020));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteVehicleModelDetailActivity.class)
                .putExtra("comboId", "vehicleModel")
                .putExtra("vehicleModelDetail", detail)
                .putExtra("vehicleModelYear", y2020)
                .putExtra("vehicleModel", new FipeVehicleModel(23L, "Chevrolet Onix 1.0", null));
        InsurerQuoteVehicleModelDetailActivity screen =
                Robolectric.buildActivity(InsurerQuoteVehicleModelDetailActivity.class, intent).setup().get();

        // Together, these two checks show the list holds only the versions of the year the screen
        // was opened on.
        assertNotNull(ComposeNodes.withText(screen, "Onix Joy 1.0 Flex"));
        assertNull(ComposeNodes.withText(screen, "Onix LT 1.0 Flex"));
        ComposeNodes.click(screen, "2021");
        // A null here means tapping another year changed the list in place instead of opening a
        // new screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ComposeNodes.click(screen, "Onix LT 1.0 Flex");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        VehicleModelValue value = result.getParcelableExtra("MODEL_EXTRA");
        assertEquals("004470-1", value.getIdFipe());
        // The result year is 2021, the year tapped last, not 2020, the year the screen opened on.
        assertEquals(Integer.valueOf(2021), value.getModelYear());
        assertEquals("LT", value.getVersion());
        assertEquals("Chevrolet Onix 1.0", value.getModel());
        assertEquals("vehicleModel", result.getStringExtra("comboId"));
    }
}
