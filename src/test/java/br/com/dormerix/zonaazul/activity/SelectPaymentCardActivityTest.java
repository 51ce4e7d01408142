package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.jalravo.bhz.R;
import android.view.View;
import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import app.events.OrderCheckoutEvent;
import app.events.OrderPaymentCompletedEvent;
import app.ui2.BaseActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card choice lists the saved cards of the chosen type with the preferred one selected, and returns the tapped card as offered for the order.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SelectPaymentCardActivityTest extends NoServerTest {

    @Test
    public void tappedCardIsReturned() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Gson gson = new Gson();
            r.copyToRealmOrUpdate(gson.fromJson("{\"id\":1,\"type\":\"CREDIT\"}", PaymentMethod.class));
            r.copyToRealmOrUpdate(gson.fromJson("{\"id\":2,\"type\":\"CREDIT\",\"preferred\":true}", PaymentMethod.class));
            r.copyToRealmOrUpdate(gson.fromJson("{\"id\":3,\"type\":\"DEBIT\"}", PaymentMethod.class));
        });
        realm.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentCardActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "CREDIT").putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "TAG");
        SelectPaymentCardActivity screen = Robolectric.buildActivity(SelectPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved cards are read locally: no loader covers the list.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        RecyclerView list = screen.getBinding().itemList;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2L, screen.selectedPaymentMethod.getId());
        assertTrue(screen.getBinding().submitButton.isEnabled());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.getBinding().submitButton.performClick();
        // The card is asked for this order (the stored copy does not keep whether it must be verified), and the reply is returned.
        assertEquals(Long.valueOf(1L), screen.cardRequest.userId);
        EventBus.getDefault().postSticky(new app.events.PaymentMethodEvent(screen.cardRequest,
                new Gson().fromJson("{\"id\":1,\"type\":\"CREDIT\",\"requiresVerification\":true}", PaymentMethod.class)));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1L, ((PaymentMethod) result.getParcelableExtra("paymentMethod")).getId());
        assertTrue(((PaymentMethod) result.getParcelableExtra("paymentMethod")).getRequiresVerification());
        assertEquals("TAG", result.getStringExtra(SelectPaymentMethodActivity.PAYMENT_TYPE));
    }

    /** The card choice's app bar names the cards it lists, as the side menu does (was the app's name). */
    @Test
    public void appBarNamesTheCardType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentCardActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "DEBIT").putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "ORDER");
        SelectPaymentCardActivity screen = Robolectric.buildActivity(SelectPaymentCardActivity.class, intent).setup().get();
        assertEquals("Cartões de débito", screen.getBinding().toolbar.getTitle().toString());
        assertEquals("the bar is on top, over the amount to pay", 0, screen.getBinding().toolbar.getTop());
    }

    /** With no saved card, the screen shows its add row, and tapping it opens the card form. */
    @Test
    public void addRowOpensCardForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentCardActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "CREDIT").putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "TAG");
        SelectPaymentCardActivity screen = Robolectric.buildActivity(SelectPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View add = screen.findViewById(R.id.bottom);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("Adicionar cartão", ((android.widget.TextView) ((android.view.ViewGroup) add).getChildAt(0)).getText().toString());

        add.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePaymentMethodActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CREDIT", started.getStringExtra(SelectPaymentMethodActivity.TYPE_EXTRA));
    }

    /** A chargeback is paid with the chosen card: its order is made for the card's type and total, paid with the card, and result 5 carries the paid order. */
    @Test
    public void chargebackIsPaidWithTheCard() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new Gson().fromJson("{\"id\":4,\"type\":\"CREDIT\",\"preferred\":true}", PaymentMethod.class)));
        realm.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentCardActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, "CREDIT").putExtra(SelectPaymentMethodActivity.PAYMENT_TYPE, "CHARGEBACK")
                .putExtra(SelectPaymentMethodActivity.PRODUCT_ORDER_EXTRA, BaseActivity.buildProductOrder(null, null, 30f, null, "CHARGEBACK"));
        SelectPaymentCardActivity screen = Robolectric.buildActivity(SelectPaymentCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.getBinding().submitButton.performClick();
        assertEquals("CREDIT", screen.chargebackRequest.request.getPaymentType());
        assertEquals(30f, screen.chargebackRequest.request.getTotal(), 0.001f);
        Order order = new Gson().fromJson("{\"id\":7,\"category\":\"CHARGEBACK\",\"status\":\"PAYMENT_APPROVED\"}", Order.class);
        EventBus.getDefault().post(new OrderCheckoutEvent(screen.chargebackRequest, order));
        assertEquals(4L, (long) screen.chargebackPayment.first);
        assertEquals(7L, (long) screen.chargebackPayment.second);
        EventBus.getDefault().post(new OrderPaymentCompletedEvent(screen.chargebackPayment, order));
        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        assertEquals(7L, (long) ((Order) shadowOf(screen).getResultIntent().getParcelableExtra("pendingOrder")).getId());
    }
}
