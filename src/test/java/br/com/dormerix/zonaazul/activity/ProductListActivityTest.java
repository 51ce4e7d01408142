/*
 * Checks the product list screen against a posted product offer and against a stored pending
 * boleto. The first test answers the screen's own product request with an offer parsed from JSON,
 * then taps a row and checks what it starts. The second saves a user with a pending boleto in the
 * default Realm before building the screen, taps the app bar's inbox button with real touch
 * events, and then removes the user.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.ProductListLoaded;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.ProductList;
import br.com.dormerix.zonaazul.model.User;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The product list shows the products the server offers, and a product without a saved card goes on to payment method choice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ProductListActivityTest {

    @Test
    public void offeredProductsAreListedAndChosenOneGoesToPayment() {
        // "ORDER" is the payment type that the test expects to find again on the payment-method
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "ORDER").putExtra("TITLE_EXTRA", "Comprar");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // The request object is needed below: the loaded event is built around it.
        assertNotNull("no product request posted", screen.productsRequest);

        // Two products, ids 11 and 12. The test will pick 12, so the match cannot happen by always
        // taking the first row.
        ProductList offer = new Gson().fromJson("{\"message\":\"Escolha\",\"products\":["
                + "{\"id\":11,\"cads\":1,\"total\":2.5},{\"id\":12,\"cads\":2,\"total\":5.0}]}", ProductList.class);
        // Answers the screen's request without a server by posting the result event directly with
        // that same request object.
        EventBus.getDefault().post(new ProductListLoaded(screen.productsRequest, offer));
        // Runs the main-thread work queued by the post before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.binding.mContainer.getVisibility());
        RecyclerView list = screen.binding.mRecycler;
        // A RecyclerView makes no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int row = -1;
        // Goes through the adapter's positions, but reads products from adapter.items. The size
        // guard covers positions past the end of that list. The loop stops at the first match. If
        // no product has id 12, row stays -1 and the click below finds no holder.
        for (int p = 0; p < list.getAdapter().getItemCount() && row < 0; p++) {
            Object item = screen.adapter.items.size() > p ? screen.adapter.items.get(p) : null;
            if (item instanceof Product && ((Product) item).getId() == 12) row = p;
        }
        // With the offer above, id 12 is the second product, so the click goes to that product's
        // row.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();

        // Picking the product sets it on the screen and starts the payment-method screen with the
        // same payment type.
        assertEquals(12, screen.selectedProduct.getId());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORDER", next.getStringExtra("paymentType"));
    }

    /** With a boleto not yet paid, the bar shows "Pagamento pendente" instead of help, and a finger on it opens the boleto. */
    @Test
    public void pendingOrderButtonOpensTheBankSlip() {
        // A user whose pendingOrder is a BANKSLIP still in PENDING status. This is what should
        // make the app bar show the pending-order button.
        User user = new Gson().fromJson("{\"id\":5,\"email\":\"carla@exemplo.com.br\",\"pendingOrder\":"
                + "{\"id\":1,\"paymentType\":\"BANKSLIP\",\"status\":\"PENDING\",\"total\":10.0}}", User.class);
        Realm realm = Realm.getDefaultInstance();
        // Saved before the screen is built, so the user is already there when the screen starts.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Lets main-thread work from the start run before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View inbox = screen.binding.mAppBar.getInboxButton();
        // The button must be shown and have width. A touch at its centre would otherwise land on
        // some other view. The message gives the size to help find the cause.
        assertTrue("the pending order's button can't be tapped: " + inbox.getWidth() + "x" + inbox.getHeight(), inbox.isShown() && inbox.getWidth() > 0);
        int[] at = new int[2];
        inbox.getLocationInWindow(at);
        // The tap point is the button's centre in window coordinates. For example, a 48×48 button
        // at (900, 60) gives x = 924, y = 84.
        float x = at[0] + inbox.getWidth() / 2f, y = at[1] + inbox.getHeight() / 2f;
        // Sends the tap through the decor view rather than calling performClick. The touch goes
        // through hit testing, so a view lying over the button would take it instead.
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is 50 ms after the down event at the same point, which makes a plain tap.
        screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Read before cleanup so the result is kept.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The user is deleted and the Realm closed before the asserts. A failed assert then still
        // leaves no user for later tests.
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
        assertNotNull("the pending order did not open", next);
        assertEquals(PendingBankSlipActivity.class.getName(), next.getComponent().getClassName());
    }
}
