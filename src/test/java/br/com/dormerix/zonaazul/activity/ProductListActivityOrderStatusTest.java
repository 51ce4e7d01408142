package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.events.OrderHolderEvent;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After a purchase the screen polls its order; the order the poll brings back (as the callback posts it) closes the screen when approved.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ProductListActivityOrderStatusTest extends NoServerTest {

    @Test
    public void approvedOrderFromPollFinishesWithResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "ORDER").putExtra("TITLE_EXTRA", "Comprar");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        Gson gson = new Gson();
        screen.currentOrder = gson.fromJson("{\"id\":77,\"status\":\"PROCESSING\"}", Order.class);
        screen.loadMode = "FETCH_ORDER";
        screen.loadData(false);
        assertNotNull("no order poll posted", screen.fetchOrderRequest);
        assertEquals(Long.valueOf(77), screen.fetchOrderRequest.value);

        Order approved = gson.fromJson("{\"id\":77,\"status\":\"PAYMENT_APPROVED\",\"npsReview\":true}", Order.class);
        EventBus.getDefault().post(new OrderHolderEvent(screen.fetchOrderRequest, approved));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("ORDER_NPS", false));
    }
}
