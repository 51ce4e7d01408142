/*
 * Opens the gas station brand list, records the SettingsHolder request it posts on the EventBus,
 * and answers it with a single Shell brand. The list then has two rows, the brand and a last row
 * holding a location button. The test checks that nothing asked for location before the click, and
 * that after it either a dialog appeared or fine location permission was requested.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.SettingsHolder;
import app.events.SettingsItemsEvent;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Without a location the brand list ends with a row whose button asks for the location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelControlGasStationFooterTest {

    /**
     * Records each SettingsHolder request posted on the default bus while it is registered.
     */
    public static class Requests {
        final List<SettingsHolder> sent = new ArrayList<>();

        @Subscribe
        public void onEvent(SettingsHolder request) {
            sent.add(request);
        }
    }

    /**
     * The first RecyclerView found depth-first is taken to be the brand list.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void locationButtonOfTheLastRowAsksForLocation() {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            FuelControlGasStationListActivity screen = Robolectric.buildActivity(FuelControlGasStationListActivity.class).setup().get();
            // Exactly one request is expected from setup.
            assertEquals(1, requests.sent.size());
            // Only the brand's code and name are given; the other three arguments are null.
            EventBus.getDefault().post(new SettingsItemsEvent(requests.sent.get(0), new ArrayList<>(Arrays.asList(
                    new GasStationBrand("SHELL", "Shell", null, null, null)))));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            RecyclerView list = find(screen.getWindow().getDecorView());
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // One brand plus the location row makes 2.
            assertEquals(2, list.getAdapter().getItemCount());
            // Position 1 is the last row, the one that should carry the location button.
            View button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.location_button);
            assertNotNull("no location button in the last row", button);
            // ShadowAlertDialog keeps the latest dialog shown in this test; both values being null
            // means nothing has prompted yet.
            assertTrue("asked for location before the click", ShadowAlertDialog.getLatestAlertDialog() == null
                    && shadowOf(screen).getLastRequestedPermission() == null);
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Location off: the screen asks to turn it on; on: it asks for the permission.
            String[] asked = shadowOf(screen).getLastRequestedPermission() == null ? null
                    : shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            // asked is null when no permission was requested, and then only a dialog can satisfy
            // the check.
            assertTrue("the location button did nothing",
                    ShadowAlertDialog.getLatestAlertDialog() != null
                            || (asked != null && Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION)));
        } finally {
            // Unregistered even when an assertion fails, so this subscriber never outlives the
            // test on the shared bus.
            EventBus.getDefault().unregister(requests);
        }
    }
}
