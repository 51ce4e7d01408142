/*
 * Checks that the charged-value step builds its payment request only from a typed amount. The
 * amount is read from the money field. The method id, category and order amount come from the buy
 * request passed in the intent. With no server to answer, the request fails, the loader is hidden
 * and the screen stays open. Like the card validation tests, the class runs with the VM name set
 * to Dalvik and restores it afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.ProductOrder;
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

/** The charged-value step sends the typed amount for the card check; an empty amount is refused. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ValidatePaymentValueActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void typedAmountIsSentForCheck() throws Exception {
        ProductBuyRequest buy = new ProductBuyRequest();
        buy.setPaymentMethod(new Gson().fromJson("{\"id\":12,\"type\":\"CREDIT\"}", PaymentMethod.class));
        // The order's category TAG_MANUAL and amount 50 are what the request below is expected to
        // carry, as category TAG and amount 50.
        buy.setProductOrder(new ProductOrder(30L, 1, 50f, 50f, "TAG_MANUAL", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentValueActivity.class)
                .putExtra("productBuyRequest", buy).putExtra("referenceDate", "2024-05-02T10:00:00");
        ValidatePaymentValueActivity screen = Robolectric.buildActivity(ValidatePaymentValueActivity.class, intent).setup().get();

        // Nothing typed: no request.
        screen.binding.submitButton.performClick();
        // A click with an empty field builds no request, so paymentRequest stays null.
        assertNull(screen.paymentRequest);

        // The money field treats the last two typed digits as cents, so typing 1234 gives a
        // verifyAmount of 12.34.
        screen.binding.moneyView.setText("1234");
        screen.binding.submitButton.performClick();
        assertEquals(12.34f, screen.paymentRequest.verifyAmount, 0.001f);
        assertEquals(Long.valueOf(12), screen.paymentRequest.paymentMethodId);
        assertEquals("TAG", screen.paymentRequest.category);
        assertEquals(50f, screen.paymentRequest.amount, 0.001f);
        // The submit button is hidden once the request is sent, so the same amount cannot be
        // submitted twice while it is in flight.
        assertEquals(View.GONE, screen.binding.submitButton.getVisibility());

        // No server answers: the failure stops the loading and the screen stays.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(screen.binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());
    }
}
