/*
 * Opens the Pix screen with a pending order whose last value is 2 and lets its count-down run out.
 * The view counts against Date, so the test first sleeps 2.1 seconds of real time. Then it
 * advances the main looper three seconds so the ticks run and see the deadline passed. It checks
 * that the binding's showDetails flag is set and that the title shows the expired text.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.databinding.PixPaymentBinding;
import br.com.dormerix.zonaazul.model.Order;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** When the Pix code's count-down runs out, the screen switches to its expired state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PixPaymentExpiryTest {

    @Test
    public void countDownEndShowsExpiredState() throws Exception {
        Order order = new Order(7L, null, "PIX", new Date(), 25.0f, null, null, "00020126PIXCODE", null,
                "PENDING", null, null, false, "BALANCE", 2L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class)
                .putExtra("pendingOrder", order);
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        // Runs the tasks posted while the activity was set up, starting the count-down before any
        // time passes.
        shadowOf(Looper.getMainLooper()).idle();

        // The view counts against the wall clock (Date), which the looper's clock does not move.
        Thread.sleep(2100);
        // Gives the count-down's posted ticks three seconds of looper time to run against the
        // already passed wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        PixPaymentBinding binding = (PixPaymentBinding) screen.binding;
        assertTrue(binding.showDetails);
        // Html.fromHtml turns the marked-up string resource into the same plain text the title
        // view holds.
        assertEquals(android.text.Html.fromHtml(screen.getString(R.string.payment_pix_expired_title)).toString(),
                binding.getTitleText().getText().toString());
    }
}
