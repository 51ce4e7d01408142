package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The card choice reads saved cards locally, so its list is never covered by a loader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SelectPaymentCardStartTest {

    @Test
    public void cardListIsNotCoveredByLoader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentCardActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "CREDIT").putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "TAG");
        SelectPaymentCardActivity screen = Robolectric.buildActivity(SelectPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
