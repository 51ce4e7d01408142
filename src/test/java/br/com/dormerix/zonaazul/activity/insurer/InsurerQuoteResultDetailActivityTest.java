/*
 * Starts the quote detail screen with a quote, a call to action and live chat turned off, presses
 * the call to action, and reads the result that Robolectric recorded. The screen must finish with
 * RESULT_OK and return the quote under "quote", which the test identifies by its id 11.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.form.FormCallToAction;
import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A quote's detail: hiring it hands the chosen quote back to the quote screen with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerQuoteResultDetailActivityTest {

    @Test
    public void hiringReturnsChosenQuote() {
        // Only the id 11, the vehicle text and the price text are set; the id is what identifies
        // the quote that comes back.
        InsuranceQuote quote = new InsuranceQuote(11, null, null, null, "Onix 1.0", null, "R$ 1.200,00 por ano",
                null, null, null, null, null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteResultDetailActivity.class)
                .putExtra("quote", quote)
                .putExtra("callToAction", new FormCallToAction("Contratar seguro", null, null, null, null))
                .putExtra("enabledLiveChat", false);
        InsurerQuoteResultDetailActivity screen =
                Robolectric.buildActivity(InsurerQuoteResultDetailActivity.class, intent).setup().get();

        // The button is found by the label given in the callToAction extra.
        ComposeNodes.click(screen, "Contratar seguro");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The quote comes back through a Parcelable, so the test compares ids rather than object
        // identity.
        InsuranceQuote chosen = shadowOf(screen).getResultIntent().getParcelableExtra("quote");
        assertEquals(Integer.valueOf(11), chosen.getId());
    }
}
