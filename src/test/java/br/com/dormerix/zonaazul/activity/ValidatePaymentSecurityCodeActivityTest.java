/*
 * Checks that the security code step shows no loader when opened with an empty buy request, and
 * that a typed code finishes it with RESULT_OK and that code in the securityCode extra.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.jalravo.bhz.R;
import android.view.View;
import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The security code step returns the typed code to the card validation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValidatePaymentSecurityCodeActivityTest {

    @Test
    public void typedCodeIsReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentSecurityCodeActivity.class)
                .putExtra("productBuyRequest", new ProductBuyRequest());
        ValidatePaymentSecurityCodeActivity screen = Robolectric.buildActivity(ValidatePaymentSecurityCodeActivity.class, intent).setup().get();
        // Runs the work posted to the main looper, so the loader's visibility has settled before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // No request of its own: no loader covers the input.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());

        screen.binding.input.setText("123");
        screen.binding.submit.performClick();

        // These are read right after the click with no looper idling, so the click sets the result
        // and calls finish synchronously.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("123", shadowOf(screen).getResultIntent().getStringExtra("securityCode"));
    }
}
