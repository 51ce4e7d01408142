/*
 * Runs the model screen with ADD_VEHICLE_EXTRA. Typing "Argo" and idling 400 ms puts the text in
 * searchRequest.query. With no server, the request fails and the connection-error alert appears in
 * the content view. A HistoryEvent built on that same request then delivers one model by hand.
 * Clicking that model must finish the activity with RESULT_OK and return the model in
 * VEHICLE_BRAND_EXTRA.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.events.HistoryEvent;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The model search sends the typed model; a picked model goes back to the vehicle being added. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleSearchModelActivityTest {

    /**
     * Previous java.vm.name, kept for restoreVmName.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void typedModelSearchedAndPickedModelReturned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSearchModelActivity.class).putExtra("ADD_VEHICLE_EXTRA", true);
        VehicleSearchModelActivity screen = Robolectric.buildActivity(VehicleSearchModelActivity.class, intent).setup().get();
        screen.binding.searchText.getInputText().setText("Argo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Argo", screen.searchRequest.query);

        // No server answers: the failed search shows the connection error.
        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // Up to 150 rounds of real sleep plus main-looper time, scanning the direct children of
        // content for the alert.
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error alert after the failed search", alert);
        assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());

        // A single model built by Gson; its modelId "7541" is what the returned extra must carry.
        VehicleBrand argo = new Gson().fromJson("{\"brand\":\"Fiat\",\"brandId\":\"21\",\"model\":\"Argo\",\"modelId\":\"7541\"}", VehicleBrand.class);
        // The event reuses screen.searchRequest, the request the screen itself sent, as its
        // request.
        screen.onEvent(new HistoryEvent(screen.searchRequest, Collections.singletonList(argo)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Child 0 is the only row, the Argo model just delivered.
        screen.binding.recycler.getChildAt(0).performClick();
        // Idling after the click lets the pick set the result and finish before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned VehicleBrand is read back from the result intent; matching its modelId
        // shows the picked model itself came back.
        assertEquals("7541", ((VehicleBrand) shadowOf(screen).getResultIntent().getParcelableExtra("VEHICLE_BRAND_EXTRA")).getModelId());
    }
}
