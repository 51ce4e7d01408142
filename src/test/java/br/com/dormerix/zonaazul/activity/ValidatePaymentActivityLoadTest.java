package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.PaymentMethodStatusEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A verified card is fetched as the payment method; without a server the screen hears the failure and stops loading. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ValidatePaymentActivityLoadTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private static final Gson GSON = new Gson();

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void verifiedCardLoadFailureStopsLoading() throws Exception {
        PaymentMethod card = GSON.fromJson("{\"id\":12,\"type\":\"CREDIT\"}", PaymentMethod.class);
        ProductBuyRequest buy = new ProductBuyRequest();
        buy.setPaymentType("ORDER");
        buy.setPaymentMethod(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentActivity.class).putExtra("productBuyRequest", buy);
        ValidatePaymentActivity screen = Robolectric.buildActivity(ValidatePaymentActivity.class, intent).setup().get();
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) idle();

        screen.onEvent(new PaymentMethodStatusEvent(screen.statusRequest,
                GSON.fromJson("{\"status\":\"VERIFIED\"}", PaymentMethodStatus.class)));
        // The status marked the screen answered once it had sent the load; the load's own failure
        // comes on the main looper, after this, and marks it again.
        screen.responded = false;
        assertEquals("LOAD", screen.pendingAction);
        assertNotNull(screen.loadRequest);
        assertEquals(Long.valueOf(12), screen.loadRequest.userId);

        for (int i = 0; i < 150 && !screen.responded; i++) idle();
        assertTrue("the load failure did not reach the screen", screen.responded);
        idle();
        assertFalse(screen.binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());
    }
}
