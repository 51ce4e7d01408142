/*
 * Builds a one-step card form with no fields and the button "Pedir cartão", then starts the form
 * screen with it and pre-checkout id 42. Pressing the button must build a quote event that carries
 * the stored vehicle's plate and the pre-checkout id. Sending that event then fails for lack of a
 * server.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.FormPorto;
import br.com.dormerix.zonaazul.model.form.FormQuote;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card request form shows the offer's form; finishing it sends the answers for the vehicle and pre-checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteFormPortoCardTest extends NoServerTest {

    @Test
    public void finishedFormSendsAnswersForPreCheckout() throws Exception {
        storedVehicle(3L, "ABC1D23");
        // With an empty field list, the press needs no input before the quote event is built.
        FormQuote step = new FormQuote("Dados do cartão", new FormCallToAction("Pedir cartão", null, null, null, null),
                Collections.emptyList(), null, null);
        FormPorto offer = new FormPorto("Cartão Porto Bank", null, null, null, null, Collections.singletonList(step));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteFormPortoCard.class)
                .putExtra("formPorto", offer)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteFormPortoCard screen = Robolectric.buildActivity(InsurerQuoteFormPortoCard.class, intent).setup().get();

        // The step's title is on screen, so the form opened on this step.
        assertNotNull(ComposeNodes.withText(screen, "Dados do cartão"));
        ComposeNodes.click(screen, "Pedir cartão");
        // The plate comes from the vehicle stored earlier; the intent carries no plate.
        assertEquals("ABC1D23", screen.getQuoteEvent().answers.getRegistrationPlate());
        assertEquals(Integer.valueOf(42), screen.getQuoteEvent().answers.getPrecheckoutId());
        // The send fails with no server; the test ends only after that error is shown.
        awaitErrorShown(screen);
    }
}
