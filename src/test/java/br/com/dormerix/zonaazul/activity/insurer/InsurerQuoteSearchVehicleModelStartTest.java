package br.com.dormerix.zonaazul.activity.insurer;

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

/** Before anything is typed the model search shows neither its loader nor its "no results" text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteSearchVehicleModelStartTest {

    @Test
    public void freshSearchShowsNoLoaderNorEmptyText() throws Exception {
        InsurerQuoteSearchVehicleModelActivity screen = Robolectric.buildActivity(InsurerQuoteSearchVehicleModelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.no_results).getVisibility());
    }
}
