/*
 * Tests InsurerQuoteCreditCardActivity, the card form opened with a pre-checkout id and a card
 * type. One test reads the pending request the screen builds during setup and waits for the
 * connection popup under NoServerTest. The other runs against LocalServer, types into the Compose
 * fields through their set-text semantics action, and reads refusals from an AlertDialogHelper
 * view placed over the content. The helpers find a field by the texts under its node, because the
 * card preview repeats the labels as plain text.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.events.ReservationCall;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.ServedUser;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card payment step loads its form for the pre-checkout's card type; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteCreditCardActivityTest extends NoServerTest {

    /**
     * Stores the vehicle first because the screen reads the plate for its request during setup,
     * then builds the screen with pre-checkout id 7 and the given type.
     */
    private static InsurerQuoteCreditCardActivity open(String type) {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreditCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 7)
                .putExtra("PRE_CHECKOUT_TYPE_EXTRA", type);
        return Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, intent).setup().get();
    }

    @Test
    public void formRequestForCardTypeFailsWithConnectionPopup() throws Exception {
        InsurerQuoteCreditCardActivity screen = open("CREDIT_CARD");
        ReservationCall request = screen.getPendingRequest();
        // The CREDIT_CARD type becomes the "credit-card" request type, alongside the stored plate
        // and the intent's id 7.
        assertEquals("credit-card", request.type);
        assertEquals("ABC1D23", request.registrationPlate);
        assertEquals(Integer.valueOf(7), request.preCheckoutId);

        awaitConnectionPopup(screen);
        // Once the popup is up, the loading state has gone back to false.
        assertFalse(screen.getLoadingState().getValue());
    }

    /** The Bradesco card's screen (Bradesco Seguros' offer) takes a card of the bank: another bank's card is refused with the reason. */
    @Test
    public void bradescoCardIsTakenAndAnotherBanksRefused() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            ServedUser carla = ServedUser.carla();
            // The vehicle id comes from the server, so the stored Vehicle matches the one the
            // pre-checkout was made for.
            long id = carla.argo("BRD1A21").get("id").getAsLong();
            int precheckout = carla.quoteCheckout("BRD1A21", "Bradesco Seguros");
            storedVehicle(id, "BRD1A21");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreditCardActivity.class)
                    .putExtra("PRE_CHECKOUT_ID_EXTRA", precheckout).putExtra("PRE_CHECKOUT_TYPE_EXTRA", "BRADESCO_CARD").putExtra("REQUEST_CODE", 208);
            InsurerQuoteCreditCardActivity screen = Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, intent).setup().get();
            assertTrue("no card form", Await.until(() -> ComposeNodes.withText(screen, "Validade") != null));
            type(screen, "Nome do titular", "CARLA SOUZA");
            type(screen, "Número", "4111111111111111");
            // The expiry is typed as four digits, without a slash.
            type(screen, "Validade", "1230");
            ComposeNodes.click(screen, "CONTINUAR");
            AlertDialogHelper[] alert = new AlertDialogHelper[1];
            // The refusal appears as a view, not a dialog, so it is polled with the alert helper
            // below, and the one-slot array lets the lambda hand it out.
            assertTrue("the refusal is not shown", Await.until(() -> (alert[0] = alert(screen)) != null));
            assertEquals("Este não é um cartão Bradesco. Use um cartão de crédito Bradesco ou escolha outra forma de pagamento.",
                    alert[0].getBinding().messageText.getText().toString());

            // Only the number is typed again; the name and expiry typed before stay in the form.
            type(screen, "Número", "4551870012345675");
            ComposeNodes.click(screen, "CONTINUAR");
            // Taking the card finishes the screen with RESULT_OK and puts the chosen card under
            // paymentMethod in the result intent.
            assertTrue("the card was not taken", Await.until(screen::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            PaymentMethod card = shadowOf(screen).getResultIntent().getParcelableExtra("paymentMethod");
            assertEquals("Visa Bradesco final 5675", card.getDetail());
        }
    }

    /** The alert shown over the screen's content, or null. */
    private static AlertDialogHelper alert(InsurerQuoteCreditCardActivity screen) {
        // Scans only the direct children of android.R.id.content and returns the first visible
        // AlertDialogHelper, so an alert nested deeper or hidden is not found.
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AlertDialogHelper && content.getChildAt(i).getVisibility() == View.VISIBLE) return (AlertDialogHelper) content.getChildAt(i);
        }
        return null;
    }

    /** Types into the text field labelled {@code label} (the card's preview shows the same words, not as a field). */
    @SuppressWarnings("unchecked")
    private static void type(InsurerQuoteCreditCardActivity screen, String label, String value) {
        // Invokes the field's SetText action with the value as an AnnotatedString without styles,
        // as an accessibility service would, then idles the main looper so recomposition shows the
        // new text.
        SemanticsNode field = field(ComposeNodes.rootNode(screen), label);
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode field(SemanticsNode node, String label) {
        // A node matches when it accepts SetText and the joined texts of the node and its
        // descendants contain the label as a substring; the search is depth-first, so the first
        // match in tree order wins.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) && texts(node).contains(label)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child, label);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static String texts(SemanticsNode node) {
        // Joins the node's own texts and then those of its descendants, each followed by '|', so a
        // field labelled Validade gives at least "Validade|".
        StringBuilder all = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) all.append(text.getText()).append('|');
        }
        for (SemanticsNode child : node.getChildren()) all.append(texts(child));
        return all.toString();
    }
}
