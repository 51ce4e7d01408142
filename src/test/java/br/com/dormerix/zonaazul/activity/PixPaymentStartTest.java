package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.Order;
import java.util.Date;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The Pix screen sends no request, so its code card is never covered by a loader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class PixPaymentStartTest {

    @Test
    public void pendingOrderIsNotCoveredByLoader() throws Exception {
        Order order = new Order(7L, null, "PIX", new Date(), 25.0f, null, null, "00020126PIXCODE", null,
                "PENDING", null, null, false, "BALANCE", 300L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PixPaymentActivity.class).putExtra("pendingOrder", order);
        PixPaymentActivity screen = Robolectric.buildActivity(PixPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
    }
}
