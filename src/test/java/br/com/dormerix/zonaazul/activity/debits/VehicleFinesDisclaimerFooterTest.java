/*
 * Checks that a second confirmed reply with the same debits does not duplicate the fines list or
 * its footer. Remote config gets a default for disclaimer_taxes, and the fines screen is opened
 * for a stored vehicle. The screen is then sent the same VehicleDebitsEvent twice, and the
 * selection adapter must hold one item and one taxes disclaimer footer whose data is that default
 * text. Setup swaps the Compose recomposer factory as the vehicle sheet test does. Teardown
 * restores it and empties the remote config defaults, so the disclaimer text does not carry into
 * later tests.
 */
package br.com.dormerix.zonaazul.activity.debits;

import br.com.dormerix.zonaazul.activity.VehicleFinesActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.VehicleDebitsEvent;
import br.com.dormerix.zonaazul.model.VehicleDebits;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fines list ends with one taxes disclaimer, however often the state's system answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleFinesDisclaimerFooterTest extends NoServerTest {

    @org.junit.Before
    public void holdInfiniteAnimations() {
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(view ->
                androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                        view, new VehicleCRLVActivityTest.HoldInfiniteAnimations(), null));
    }

    @org.junit.After
    public void restoreRecomposer() {
        androidx.compose.ui.platform.WindowRecomposerPolicy.INSTANCE.setFactory(
                androidx.compose.ui.platform.WindowRecomposerFactory.Companion.getLifecycleAware());
        // Clearing the defaults after each test keeps this test's disclaimer text out of tests
        // that run later in the same process.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void repeatedRepliesKeepOneDisclaimer() throws Exception {
        Task<Void> defaults = FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("disclaimer_taxes", "Consulte o Detran"));
        // setDefaultsAsync completes on its own schedule. This waits up to 200 rounds of looper
        // idling plus a 10 ms sleep, about two seconds, so the default is in place before the
        // screen reads it. The loop ends silently if the task never completes.
        for (int i = 0; i < 200 && !defaults.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        storedVehicle(3L, "ABC1D23");
        VehicleFinesActivity screen = Robolectric.buildActivity(VehicleFinesActivity.class).setup().get();
        // Lets the screen's startup work run, so getTicketsRequest returns the request it sent
        // before the replies are built against it.
        shadowOf(Looper.getMainLooper()).idle();

        Gson gson = new Gson();
        // One debit, id 41 worth 130.16. The assertions expect exactly one list item from it,
        // however many times it arrives.
        String json = "{\"createdAt\":\"2026-12-01T10:00:00Z\",\"debits\":[{\"id\":41,\"description\":\"Multa\",\"value\":130.16,"
                + "\"selected\":false,\"paymentEnabled\":true}]}";
        // The state's system is still answering: the same debits come back confirmed twice.
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), gson.fromJson(json, VehicleDebits.class), true));
        shadowOf(Looper.getMainLooper()).idle();
        // The same request with a freshly parsed copy of the debits, so the debits match by
        // content but are not the same object.
        screen.onEvent(new VehicleDebitsEvent(screen.getTicketsRequest(), gson.fromJson(json, VehicleDebits.class), true));
        shadowOf(Looper.getMainLooper()).idle();

        // One item for the single debit and one footer; a second footer or item would mean the
        // repeated reply was appended instead of replacing the list.
        assertEquals(1, screen.getSelectionAdapter().items.size());
        assertEquals(1, screen.getSelectionAdapter().footerItems.size());
        // The footer is identified by its layout resource, and its data must be the remote config
        // text set above.
        assertEquals(R.layout.footer_disclaimer_taxes, screen.getSelectionAdapter().footerItems.get(0).layoutRes);
        assertEquals("Consulte o Detran", screen.getSelectionAdapter().footerItems.get(0).data);
    }
}
