/*
 * Exercises the vehicle model search with no server reachable. The test subscribes to the default
 * EventBus to learn when the real request fails. It then types a query and injects a success
 * response through ResultCallback, so the list fills as if the server had answered. Clicking the
 * first row must start the year screen with the picked model and the combo id. Registration
 * happens before the activity starts and is undone in finally, so a failed assertion does not
 * leave this instance subscribed.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.InsurerEventHandler;
import app.events.VehicleModelSearchFailure;
import app.events.ResultCallback;
import app.events.FipeModelSearchHolder;
import br.com.dormerix.zonaazul.model.FipeVehicleModel;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoCall;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The model search asks the server for the typed model, lists the answers, and a picked model opens its years. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteSearchVehicleModelActivityTest extends NoServerTest {

    /**
     * Declared volatile because the failure event may be delivered on another thread while
     * Await.until polls the flag from the test thread.
     */
    private volatile boolean realRequestFailed;

    @Subscribe
    public void onEvent(VehicleModelSearchFailure failure) {
        realRequestFailed = true;
    }

    @Test
    public void searchesModelsAndOpensYearsOfPickedOne() throws Exception {
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchVehicleModelActivity.class)
                    .putExtra("comboId", "vehicleModel");
            InsurerQuoteSearchVehicleModelActivity screen =
                    Robolectric.buildActivity(InsurerQuoteSearchVehicleModelActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Before anything is typed: neither the loader nor the "no results" text.
            assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.no_results).getVisibility());

            // The search waits for a pause in typing.
            screen.binding.searchView.inputText.setText("onix");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // This same holder object is passed to ResultCallback below together with the injected
            // answer.
            FipeModelSearchHolder search = screen.getSearchTag();
            assertEquals("onix", search.value);
            // Without a server the search fails and says nothing was found.
            assertTrue("the real request did not fail", Await.until(() -> realRequestFailed));
            assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());

            // The handler is given the default bus, the same one this test registered with.
            InsurerEventHandler handler = new InsurerEventHandler();
            handler.eventBus = EventBus.getDefault();
            // onResponse is called directly with two models. Both have brand 23, and the second
            // has null model ids. The list below must show both, in this order.
            new ResultCallback<Object>(13, handler, search).onResponse(new NoCall<>(), Response.success((Object) Arrays.asList(
                    new FipeVehicleModel(23L, "Chevrolet Onix 1.0", Arrays.asList(1L, 2L)), new FipeVehicleModel(23L, "Chevrolet Onix Plus", null))));
            // Runs the main-thread work queued by the response before the empty view and the list
            // are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
            RecyclerView list = screen.binding.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            assertEquals(2, list.getAdapter().getItemCount());
            // Position 0 is "Chevrolet Onix 1.0", which the started Intent must carry under
            // VEHICLE_EXTRA. That is the extra the year-step test starts from.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            Intent years = shadowOf(screen).getNextStartedActivity();
            assertEquals(InsurerQuoteVehicleYearActivity.class.getName(), years.getComponent().getClassName());
            assertEquals("Chevrolet Onix 1.0", ((FipeVehicleModel) years.getParcelableExtra("VEHICLE_EXTRA")).getBrandModel());
            assertEquals("vehicleModel", years.getStringExtra("comboId"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
