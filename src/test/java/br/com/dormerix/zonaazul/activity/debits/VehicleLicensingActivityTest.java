package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.TaxesCheckoutFailure;
import app.events.TagRechargeEvent;
import app.events.VehicleDebitOrderEvent;
import app.events.VehicleRecordEvent;
import app.events.VehicleUpdateHolder;
import app.ui2.ActivityDispatcher;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The licensing screen asks for the selected vehicle's licensing debits; without a server that request fails and the
 * screen stays. The vehicle documents entered for licensing update the vehicle, and the update's reply is the screen's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleLicensingActivityTest extends NoServerTest {

    private volatile boolean failed;

    @Subscribe
    public void onEvent(TaxesCheckoutFailure failure) {
        failed = true;
    }

    private volatile boolean updateFailed;

    @Subscribe
    public void onEvent(TagRechargeEvent failure) {
        updateFailed = true;
    }

    @Test
    public void enteredDocumentsUpdateVehicleThenDebitsAreAskedAgain() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            // The request goes out 2 s after the screen opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            VehicleDebitOrderEvent first = screen.getTaxesCheckoutRequest();
            assertEquals("ABC1D23", first.request.registrationPlate);
            assertEquals("LICENSING", first.fourth);
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            assertFalse(screen.isFinishing());

            // The licensing form's listener sends the RENAVAM, owner's document and state as an update of the vehicle.
            new ActivityDispatcher(screen, 0).onDocumentSubmitted("12345678900", null, "SP");
            VehicleUpdateHolder update = screen.getUpdateVehicleRequest();
            assertEquals(Long.valueOf(3L), update.id);
            assertEquals("12345678900", update.body.getRenavam());
            assertEquals("SP", update.body.getState());
            assertTrue(screen.isLoading().getValue());
            // Without a server the update fails; the screen takes that failure as its own and stops loading.
            assertTrue("the vehicle update did not fail", Await.until(() -> updateFailed));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isLoading().getValue());

            // A saved update asks for the vehicle's debits again.
            screen.isLoading().setValue(true);
            EventBus.getDefault().post(new VehicleRecordEvent(update, null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertFalse(screen.isLoading().getValue());
            assertNotSame(first, screen.getTaxesCheckoutRequest());
            assertEquals("ABC1D23", screen.getTaxesCheckoutRequest().request.registrationPlate);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A vehicle without RENAVAM (417): the reply's action, "Editar veículo", opens the RENAVAM sheet. */
    @Test
    public void missingRenavamActionOpensTheRenavamSheet() throws Exception {
        storedVehicle(3L, "RIO2A18");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            okhttp3.ResponseBody body = okhttp3.ResponseBody.create("{\"title\":\"Informe o RENAVAM\",\"text\":\"Edite o veículo.\","
                    + "\"actionLabel\":\"Editar veículo\"}", okhttp3.MediaType.get("application/json"));
            screen.onEvent(new TaxesCheckoutFailure(screen.getTaxesCheckoutRequest(), retrofit2.Response.error(417, body), null));
            ComposeNodes.click(screen, "Editar veículo");
            android.view.ViewGroup content = screen.findViewById(android.R.id.content);
            app.util.messages.RegisterVehicleNumberBottomSheet sheet = null;
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof app.util.messages.RegisterVehicleNumberBottomSheet
                        && ((app.util.messages.RegisterVehicleNumberBottomSheet) content.getChildAt(i)).isShowing()) {
                    sheet = (app.util.messages.RegisterVehicleNumberBottomSheet) content.getChildAt(i);
                }
            }
            assertTrue("the RENAVAM sheet did not open", sheet != null);
            // Its help overlay shows the title above the description.
            sheet.getBinding().helpButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.view.ViewGroup help = sheet.getHelpDialog().findViewById(br.com.jalravo.bhz.R.id.dialog);
            assertEquals("Onde encontrar o Renavam?", ((android.widget.TextView) help.getChildAt(0)).getText().toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
