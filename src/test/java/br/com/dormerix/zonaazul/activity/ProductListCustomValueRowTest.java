/*
 * Checks that the fuel product list (payment type "BALANCE") puts a "custom value" row after the
 * served products, and that tapping that row starts the value screen for a result. The screen's
 * own fuel request is answered by posting a FuelProductsEvent built around it. The list is then
 * laid out so its rows have view holders.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.events.FuelProductsEvent;
import br.com.dormerix.zonaazul.model.FuelProducts;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.ArrayList;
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
 * The fuel voucher list ends with the "other value" row, which opens the value screen.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ProductListCustomValueRowTest extends NoServerTest {

    @Test
    public void customValueRowFollowsTheProductsAndOpensTheValueScreen() {
        // "BALANCE" is the payment type that makes the screen ask for fuel products rather than
        // ordinary ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "BALANCE").putExtra("TITLE_EXTRA", "Comprar");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // The event below has to carry this request object.
        assertNotNull("no fuel product request posted", screen.balanceRequest);

        Gson gson = new Gson();
        Product a = gson.fromJson("{\"id\":21,\"total\":50.0}", Product.class);
        Product b = gson.fromJson("{\"id\":22,\"total\":100.0}", Product.class);
        // Two products, ids 21 and 22. The second argument of FuelProducts is null here.
        EventBus.getDefault().post(new FuelProductsEvent(screen.balanceRequest,
                new FuelProducts(new ArrayList<>(Arrays.asList(a, b)), null)));
        // Runs the queued main-thread delivery before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.binding.mRecycler;
        // Both products and the custom-value row are shown, the row last.
        assertEquals(3, list.getAdapter().getItemCount());
        // The adapter counts 3 but items holds only the 2 products. The custom-value row is an
        // extra position after the items, not an entry in that list.
        assertEquals(2, screen.adapter.items.size());
        assertTrue(screen.adapter.items.get(0) instanceof Product);
        // Measure and layout create the view holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 2 is the first position after products 0 and 1, so this is the custom-value
        // row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // The row starts the value screen for a result, so the test reads the for-result queue,
        // not the plain started queue.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the custom-value row opened nothing", next);
        assertEquals(BalanceValueActivity.class.getName(), next.intent.getComponent().getClassName());
        // 121 is the request code under which the screen gets the chosen value back.
        assertEquals(121, next.requestCode);
    }
}
