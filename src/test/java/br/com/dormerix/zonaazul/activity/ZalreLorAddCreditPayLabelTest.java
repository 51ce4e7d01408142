package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The toll tag credit checkout's main button says what it does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorAddCreditPayLabelTest {

    @Test
    public void payButtonShowsItsWord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorAddCreditActivity.class)
                .putExtra("paymentType", "TAG").putExtra("chargeValue", 50f);
        ZalreLorAddCreditActivity screen = Robolectric.buildActivity(ZalreLorAddCreditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.global_pay), screen.binding.footer.payButton.getText().toString());
    }
}
