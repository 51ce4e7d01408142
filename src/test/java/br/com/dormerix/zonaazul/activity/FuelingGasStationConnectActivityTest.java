package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import br.com.dormerix.zonaazul.model.FuelSession;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A fueling session that ended in error shows the error, and back then closes the screen without asking to cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingGasStationConnectActivityTest {

    private ActivityController<FuelingGasStationConnectActivity> controller;

    /** The screen is closed after the test, so it no longer draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void erroredSessionShowsErrorAndBackCloses() {
        // The pump animation pulses endlessly, so frames only run as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        FuelSession session = new FuelSession(7L, "4821", "ERROR", null, 120f, 120f, null, null, 7L, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingGasStationConnectActivity.class)
                .putExtra("fuelSession", session);
        controller = Robolectric.buildActivity(FuelingGasStationConnectActivity.class, intent).setup();
        FuelingGasStationConnectActivity screen = controller.get();

        TextView title = screen.findViewById(R.id.title_text);
        TextView error = screen.findViewById(R.id.error_text);
        assertEquals(screen.getString(R.string.fueling_error), title.getText().toString());
        assertEquals(screen.getString(R.string.fuel_shellbox_error_default_text), error.getText().toString());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
