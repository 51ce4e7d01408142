/*
 * Runs the direct-debit screen under Robolectric with no server to answer. Each test stores a
 * vehicle and starts the activity with pre-checkout id 42 in its intent. The first test checks
 * that the form request carries the plate and that id, and that the failed load ends with the
 * connection error and loading off. The second test waits for that failure, then puts a form and a
 * bank into the screen's state by hand, runs DirectDebitLambda with the screen, and reads the
 * answers the checkout request holds.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The direct-debit step loads the quote's debit form for the vehicle and pre-checkout; without a server it shows the connection error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteDirectDebitActivityTest extends NoServerTest {

    @Test
    public void formRequestForVehicleAndPreCheckoutFails() throws Exception {
        // The plate stored here is what the request's name must hold below; the vehicle id 3 is
        // not checked.
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteDirectDebitActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteDirectDebitActivity screen = Robolectric.buildActivity(InsurerQuoteDirectDebitActivity.class, intent).setup().get();

        assertEquals("ABC1D23", screen.getQuoteRequest().name);
        // The request's count holds the pre-checkout id from the intent extra.
        assertEquals(Integer.valueOf(42), screen.getQuoteRequest().count);
        assertEquals(screen.getString(R.string.error_message_connection), awaitErrorMessage());
        // Loading must be off again once the failure has been handled.
        assertFalse(screen.getLoadingState().getValue());
    }

    /** The picked bank is the bank code that the debit's answers send. */
    @Test
    public void pickedBankIsReadAsBankCode() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteDirectDebitActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteDirectDebitActivity screen = Robolectric.buildActivity(InsurerQuoteDirectDebitActivity.class, intent).setup().get();
        // The form request still fails first; the test waits for that error and then supplies the
        // form itself.
        awaitErrorMessage();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // A one-step form parsed from JSON, whose only field has id directDebit and type
        // DIRECT_DEBIT; that id is the key read from the answers below.
        screen.getQuotes().setValue(java.util.Arrays.asList(gson.fromJson("{\"title\":\"Débito em conta\",\"fields\":[{\"id\":\"directDebit\",\"type\":\"DIRECT_DEBIT\"}]}",
                br.com.dormerix.zonaazul.model.form.FormQuote.class)));
        // The bank id is the string "237", but the check below expects the integer 237 under
        // bankCode, so the id is parsed on its way into the answers.
        screen.getSelectionState().setValue(gson.fromJson("{\"id\":\"237\",\"name\":\"Bradesco\"}", br.com.dormerix.zonaazul.model.PreferredBank.class));
        // Runs the main-looper work posted after the two values were set, including delayed tasks
        // up to one second.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        new app.insurer.ui.DirectDebitLambda(screen, 2).invoke();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The answer under the directDebit field id is a map, and its bankCode entry carries the
        // picked bank.
        java.util.Map<?, ?> account = (java.util.Map<?, ?>) screen.getCheckoutRequest().answers.getAnswers().get("directDebit");
        assertEquals(237, account.get("bankCode"));
        // The pre-checkout id 42 from the intent also goes out with the answers.
        assertEquals(Integer.valueOf(42), screen.getCheckoutRequest().answers.getPrecheckoutId());
    }
}
