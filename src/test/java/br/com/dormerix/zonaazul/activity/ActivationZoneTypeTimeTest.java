/*
 * Opens the parking screen for a vehicle, then picks two zone types parsed from JSON with Gson and
 * reads the zone type text after each pick. The factor is the hours per card: 1.0 reads "1 hora"
 * and 2.0 reads "2 horas". Posted main-thread work runs before each read.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZoneType;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picked zone type tells how long one card parks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationZoneTypeTimeTest {

    /** A one-hour card reads "1 hora" as the compact form reads "1H"; longer ones count the hours. */
    @Test
    public void pickedZoneTypeShowsTheTimeOfOneCard() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(12L);
        vehicle.setRegistrationPlate("ZON1E23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Gson builds each ZoneType straight from JSON, with just the fields these picks need.
        Gson gson = new Gson();

        screen.selectZoneType(gson.fromJson("{\"id\":1,\"name\":\"Rua\",\"factor\":1.0,\"maxCads\":2}", ZoneType.class));
        // Runs the posted main-thread work so the text reflects the pick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 cartão = 1 hora", screen.binding.zoneTypeText.getText().toString());

        // A second pick on the same screen must replace the first text.
        screen.selectZoneType(gson.fromJson("{\"id\":2,\"name\":\"Centro\",\"factor\":2.0,\"maxCads\":2}", ZoneType.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 cartão = 2 horas", screen.binding.zoneTypeText.getText().toString());
    }
}
