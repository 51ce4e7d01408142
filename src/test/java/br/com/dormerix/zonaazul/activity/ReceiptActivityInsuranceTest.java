/*
 * Buys a micro-insurance plan on a local server with a card saved for the signed-in account. It
 * then opens the receipt of that purchase from the server's history and checks two buttons: the
 * info button opens the micro-insurance sheet with the bought plan, and the footer button starts a
 * screen whose data is a URL serving a PDF that names the plan. The account is signed out in the
 * finally block even if an assert fails.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.MicroInsuranceHolder;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.MicroInsuranceBody;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.dormerix.zonaazul.testutil.ServerAccount;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import host.ProviderStart;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The receipt of a paid micro-insurance purchase: "Microsseguros" shows the plan bought, "Nota fiscal" opens the server's invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ReceiptActivityInsuranceTest extends NoServerTest {

    @Test
    public void insuranceReceiptShowsPlanAndOpensInvoice() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // Points the app at the local server.
            AppServer.online();
            ServerAccount.signIn(server);
            // Adds a credit card to the account. The purchase below pays with its id.
            PaymentMethod card = ServerAccount.addCard("CREDIT", "4111111111111111", "737", "52998224725");
            // Product 41 at 4.9, paid with the card above, with an address. These are the fields
            // set for the purchase.
            MicroInsuranceBody body = new MicroInsuranceBody();
            body.setProductId(41L);
            body.setTotal(4.9f);
            body.setPaymentMethodId(card.getId());
            body.setPaymentType("CREDIT");
            body.setUserAddress(new Gson().fromJson("{\"zipCode\":\"30130010\",\"street\":\"Avenida Afonso Pena\",\"number\":\"1200\"}", UserAddress.class));
            // Posting the holder with a plate starts the purchase. The test waits on the server's
            // history rather than on an app callback.
            EventBus.getDefault().post(new MicroInsuranceHolder(body, "CAR1A23"));
            List<JsonObject> history = server.store.history(1);
            // Polls the same list object returned above, so this only succeeds if the store adds
            // the purchase to that list.
            assertTrue("the insurance was not bought", Await.until(() -> !history.isEmpty()));

            // The first history entry's id, under type "INSURANCE", names the receipt to open.
            Intent show = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                    .putExtra("type", "INSURANCE").putExtra("id", history.get(0).get("id").getAsLong());
            ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, show).setup().get();
            // Waits for the info button to be shown, since the receipt is fetched from the server
            // after the screen starts.
            assertTrue("no plan offered", Await.until(() -> receipt.binding.infoButton.getVisibility() == View.VISIBLE));
            receipt.binding.infoButton.performClick();
            // One second of looper time lets the sheet finish opening before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            assertTrue(receipt.microInsuranceSheet.isOpen());
            assertEquals("Bens Protegidos 30 horas", receipt.microInsuranceSheet.getMicroInsurance().getTicket().getTitle());

            receipt.binding.footerButton.performClick();
            // Opens a real connection to the started screen's data URL, which the local server
            // serves.
            HttpURLConnection invoice = (HttpURLConnection) new URL(shadowOf(receipt).getNextStartedActivity().getDataString()).openConnection();
            assertEquals("application/pdf", invoice.getContentType());
            // ISO-8859-1 maps each byte to one char, so the PDF's binary bytes decode without
            // error and the plan's title can be found in the text.
            assertTrue(new String(invoice.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).contains("Bens Protegidos 30 horas"));
        } finally {
            ServerAccount.signOut();
        }
    }
}
