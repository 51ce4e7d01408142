package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.RechargeOption;
import br.com.dormerix.zonaazul.model.RechargeOptions;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import ga.BillingOptionsLoadedEvent;
import host.ProviderStart;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The tag recharge screen asks for the recharge options, shows the first amount once they arrive
 * (the test answers on the bus) and sends the chosen amount to the credit checkout in its flow.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorRechargeActivityTest extends NoServerTest {

    @Test
    public void firstAmountIsShownAndGoesToCheckout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorRechargeActivity.class)
                .putExtra("balance", 10f).putExtra("activate", true).putExtra("serialNumber", "TAG0009");
        ZalreLorRechargeActivity screen = Robolectric.buildActivity(ZalreLorRechargeActivity.class, intent).setup().get();
        assertNotNull("options not requested", screen.requestToken);
        assertEquals("activate", screen.flowType);
        assertFalse(screen.binding.continueButton.isEnabled());

        RechargeOptions options = new RechargeOptions(null, null, Arrays.asList(
                new RechargeOption(30f, null, null), new RechargeOption(50f, null, null)));
        EventBus.getDefault().post(new BillingOptionsLoadedEvent(screen.requestToken, options));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.binding.continueButton.isEnabled());
        assertEquals("R$ 30", screen.binding.valueButton.getText().toString());

        screen.binding.continueButton.performClick();
        ShadowActivity.IntentForResult checkout = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZalreLorAddCreditActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(372, checkout.requestCode);
        assertEquals(30f, checkout.intent.getFloatExtra("chargeValue", 0f), 0f);
        assertTrue(checkout.intent.getBooleanExtra("activate", false));
        assertEquals("TAG0009", checkout.intent.getStringExtra("serialNumber"));
    }
}
