package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Vehicle;
import com.google.gson.Gson;
import host.ProviderStart;
import okio.Buffer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Paying a fine appeal by card: the order the screen posts carries the collected 3DS fingerprint to the server. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FineAppealOrderFingerprintTest {

    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void cardOrderSendsTheFingerprint() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        FineAppealItem item = new Gson().fromJson("{\"id\":44,\"status\":\"PENDING_PAYMENT\"}", FineAppealItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineAppealDocumentActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("fineAppealItem", item);
        FineAppealDocumentActivity screen = Robolectric.buildActivity(FineAppealDocumentActivity.class, intent).setup().get();

        PaymentMethod card = new PaymentMethod();
        card.setType("CREDIT_CARD");
        PaymentFingerprintBody fingerprint = new PaymentFingerprintBody("device-data", "tx-1", "app-1", "ref-1", "key-1", "2.1.0");
        screen.trackSlideToPay(new OrderPaymentRequest(null, card, 9L, null, null, null, null, null, null, null, null), fingerprint);
        assertNotNull("no order posted", screen.getOrderPaymentRequest());

        // The body as the app's fine appeal service writes it into the request.
        App app = (App) RuntimeEnvironment.getApplication();
        okhttp3.Request request = app.getApiClient().requestEventHandler2.api
                .createFineAppealOrder(screen.getOrderPaymentRequest().body).request();
        Buffer sent = new Buffer();
        request.body().writeTo(sent);
        String json = sent.readUtf8();
        assertTrue(json, json.contains("\"itemId\":44"));
        assertTrue(json, json.contains("\"fingerprint\":{\"deviceData\":\"device-data\",\"SDKTransactionID\":\"tx-1\""));
    }
}
