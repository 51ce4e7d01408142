/*
 * Tests the bank search screen by feeding it a bank list through the app's own response path
 * instead of a server. The test registers itself on the default EventBus, starts the screen with
 * pre-checkout id 42, and hands a successful Retrofit response to a ResultCallback tagged with the
 * screen's pre-checkout request. It then types two queries, lays out the results list so it can
 * click a row, and checks the returned intent. Finally it waits for the screen's own request to
 * the absent server to report DirectDebitBanksFailure.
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
import app.events.DirectDebitBanksFailure;
import app.events.ResultCallback;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoCall;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;

/** The bank search lists the banks for the pre-checkout, filters them by name, and returns the one picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteSearchBankActivityTest extends NoServerTest {

    /**
     * This field is volatile, so a write from whichever thread posts the failure is seen by the
     * Await polling.
     */
    private volatile boolean realRequestFailed;

    @Subscribe
    public void onEvent(DirectDebitBanksFailure failure) {
        // Set when the screen's own request, which has no server to reach, reports its failure.
        realRequestFailed = true;
    }

    @Test
    public void filtersBanksAndReturnsPickedOne() throws Exception {
        // Registering before the screen starts means a failure posted during setup is not missed.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteSearchBankActivity.class)
                    .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
            InsurerQuoteSearchBankActivity screen =
                    Robolectric.buildActivity(InsurerQuoteSearchBankActivity.class, intent).setup().get();
            // The screen's pre-checkout request holds the intent's id 42 as its value, and the
            // same object tags the response below.
            assertEquals(Integer.valueOf(42), screen.getPreCheckoutRequest().value);

            InsurerEventHandler handler = new InsurerEventHandler();
            // The handler's bus is set by hand to the default bus, the one this test listens on.
            handler.eventBus = EventBus.getDefault();
            // Three banks; only "Bradesco" contains "BRAD" when case is ignored, so the filtered
            // list should shrink to one row.
            List<PreferredBank> banks = Arrays.asList(new PreferredBank("341", null, "Itaú Unibanco", null, null),
                    new PreferredBank("237", null, "Bradesco", null, null), new PreferredBank("1", null, "Banco do Brasil", null, null));
            // The success is tagged with the screen's own request object, and its body is the
            // three banks.
            new ResultCallback<Object>(0, handler, screen.getPreCheckoutRequest()).onResponse(new NoCall<>(), Response.success((Object) banks));
            shadowOf(Looper.getMainLooper()).idle();

            // The search waits for a pause in typing.
            screen.binding.searchView.inputText.setText("zzz");
            // Idling the main looper for one second lets the delayed search run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // "zzz" matches no bank name, so the empty view shows.
            assertEquals(View.VISIBLE, screen.binding.emptyView.getVisibility());

            screen.binding.searchView.inputText.setText("BRAD");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, screen.binding.emptyView.getVisibility());
            RecyclerView list = screen.binding.resultsList;
            // A RecyclerView creates no view holders until it is measured and laid out, so
            // findViewHolderForAdapterPosition would return null without these two calls.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            assertEquals(1, list.getAdapter().getItemCount());
            // Clicking the only row returns that bank and finishes the screen.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Intent result = shadowOf(screen).getResultIntent();
            // The bank comes back as a Parcelable under PRE_CHECKOUT_BANK_EXTRA with its id "237".
            assertEquals("237", ((PreferredBank) result.getParcelableExtra("PRE_CHECKOUT_BANK_EXTRA")).getId());
            // The pre-checkout id comes back too; with -1 as the default, a missing extra fails
            // the check.
            assertEquals(42, result.getIntExtra("PRE_CHECKOUT_ID_EXTRA", -1));

            // Await.until reports whether the condition became true; the screen's request to the
            // absent server must still fail and post its failure event.
            assertTrue("the real request did not fail", Await.until(() -> realRequestFailed));
        } finally {
            // Unregistering in finally keeps this test object off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
