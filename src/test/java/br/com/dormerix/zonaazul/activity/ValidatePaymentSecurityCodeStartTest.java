package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The security code step sends no request, so its input is never covered by a loader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValidatePaymentSecurityCodeStartTest {

    @Test
    public void codeInputIsNotCoveredByLoader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentSecurityCodeActivity.class)
                .putExtra("productBuyRequest", new ProductBuyRequest());
        ValidatePaymentSecurityCodeActivity screen = Robolectric.buildActivity(ValidatePaymentSecurityCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
