package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The toll planner opens on its route form; the loader belongs to the toll request only. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TollPlannerStartTest {

    @Test
    public void freshRouteFormIsNotCoveredByLoader() throws Exception {
        TollPlannerActivity screen = Robolectric.buildActivity(TollPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
