/*
 * Tests the insurer search screen opened for the combo "currentInsurer", feeding its list through
 * a ResultCallback tagged with the screen's request tag rather than through a server. The test
 * registers on the default EventBus, starts the screen, delivers two insurers, types a query that
 * matches nothing and then one that matches a single insurer, clicks that row, and reads the
 * result intent. The result must name the combo and carry the insurer's id as a long and its name.
 * The screen's own request must still fail with InsurerListFailure.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.InsurerEventHandler;
import app.events.InsurerListFailure;
import app.events.ResultCallback;
import br.com.dormerix.zonaazul.model.Insurer;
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

/** The insurer search filters the loaded insurers by name and returns the picked one for the form's combo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteSearchCompanyActivityTest extends NoServerTest {

    /**
     * This field is volatile, so the failure flag written on the posting thread is seen by the
     * Await polling.
     */
    private volatile boolean realRequestFailed;

    @Subscribe
    public void onEvent(InsurerListFailure failure) {
        realRequestFailed = true;
    }

    @Test
    public void filtersInsurersAndReturnsPickedOne() throws Exception {
        // Registering before the screen starts means a failure posted during setup is not missed.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchCompanyActivity.class)
                    .putExtra("comboId", "currentInsurer");
            InsurerQuoteSearchCompanyActivity screen =
                    Robolectric.buildActivity(InsurerQuoteSearchCompanyActivity.class, intent).setup().get();
            // For this combo id, the title reads "Seguradora".
            assertEquals("Seguradora", screen.binding.titleText.getText().toString());

            InsurerEventHandler handler = new InsurerEventHandler();
            handler.eventBus = EventBus.getDefault();
            // The success is tagged with the screen's request tag, and its body is two insurers
            // with ids "10" and "20".
            new ResultCallback<Object>(18, handler, screen.getRequestTag()).onResponse(new NoCall<>(), Response.success((Object) Arrays.asList(
                    new Insurer("10", "Porto Seguro", null, null, null, null), new Insurer("20", "Allianz", null, null, null, null))));
            shadowOf(Looper.getMainLooper()).idle();

            screen.binding.searchView.inputText.setText("xyz");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // "xyz" matches neither name, so the empty view shows.
            assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());

            // Lower-case "porto" must find "Porto Seguro", so the filter ignores case; "Allianz"
            // drops out, which leaves one row.
            screen.binding.searchView.inputText.setText("porto");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
            RecyclerView list = screen.binding.recyclerView;
            // Measuring and laying out the list creates the view holders that
            // findViewHolderForAdapterPosition needs.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            assertEquals(1, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Runs the main-looper work posted by the click before the screen is checked for
            // finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Intent result = shadowOf(screen).getResultIntent();
            // The comboId from the intent comes back unchanged, so the caller can match the pick
            // to its field.
            assertEquals("currentInsurer", result.getStringExtra("comboId"));
            // The id "10" comes back as the long 10 under VALUE_INT_EXTRA; with -1L as the
            // default, a missing extra or one stored as an int fails the check.
            assertEquals(10L, result.getLongExtra("VALUE_INT_EXTRA", -1L));
            assertEquals("Porto Seguro", result.getStringExtra("VALUE_STRING_EXTRA"));

            // The screen's own request to the absent server must still fail and post
            // InsurerListFailure.
            assertTrue("the real request did not fail", Await.until(() -> realRequestFailed));
        } finally {
            // Unregistering in finally keeps this object off the shared default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
