/*
 * Before each test the default Realm gets three saved cards: two credit and one debit. Each test
 * then opens the edit screen through open() with a card type. Together the tests check that the
 * list keeps only cards of that type, that each row shows its own card, where the add button
 * leads, and the delete path. In that path a confirmed dialog fills the screen's deleteRequest,
 * and a PaymentMethodDeletedEvent posted on the default EventBus removes the row.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.ViewGroup;
import android.os.Looper;
import android.content.Intent;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The card list shows the saved cards of its type, each row its own card; adding a credit card opens the card form, a debit card first the bank choice.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class PaymentMethodsEditActivityTest extends NoServerTest {

    @Before
    public void savedCards() {
        // The transaction commits all three records together before the instance opened here is
        // closed below.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Ids 1 and 2 become CREDIT and id 3 becomes DEBIT, so a CREDIT screen should list two
            // cards and a DEBIT screen one.
            for (long id = 1; id <= 3; id++) {
                // Gson fills the model by field name; for id 3 the text is {"id":3,"detail":"Card
                // 3","type":"DEBIT"}.
                r.copyToRealmOrUpdate(new Gson().fromJson(
                        "{\"id\":" + id + ",\"detail\":\"Card " + id + "\",\"type\":\"" + (id == 3 ? "DEBIT" : "CREDIT") + "\"}",
                        PaymentMethod.class));
            }
        });
        // Releases this thread's instance once the data is written; the screen opens its own
        // later.
        realm.close();
    }

    /**
     * setup() drives the activity through create, start and resume, so the screen has been built
     * with its type extra by the time it is returned.
     */
    private static PaymentMethodsEditActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsEditActivity.class)
                .putExtra(SelectPaymentMethodActivity.TYPE_EXTRA, type);
        return Robolectric.buildActivity(PaymentMethodsEditActivity.class, intent).setup().get();
    }

    @Test
    public void creditCardsListedAndAddOpensForm() {
        PaymentMethodsEditActivity screen = open("CREDIT");
        // Two of the three seeded cards are CREDIT.
        assertEquals(2, screen.getAdapter().getItemCount());
        // Each row shows its own card, not a fixed label.
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was idled just above so the RecyclerView has laid out its rows before its
        // children are read.
        RecyclerView list = screen.getBinding().itemList;
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // The first child of each row view is read as the row's label.
            shown[i] = ((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString();
        }
        // Sorting removes any dependence on row order; only the set of labels shown is checked.
        java.util.Arrays.sort(shown);
        assertEquals("Card 1", shown[0]);
        assertEquals("Card 2", shown[1]);
        assertEquals("Adicionar cartão", screen.getBinding().submitButton.getText().toString());
        screen.getBinding().submitButton.performClick();
        // getNextStartedActivity returns the intent the button click started, or null if it
        // started none.
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreatePaymentMethodActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the same type the list was opened with.
        assertEquals("CREDIT", form.getStringExtra(SelectPaymentMethodActivity.TYPE_EXTRA));
    }

    @Test
    public void debitCardStartsWithBankChoice() {
        PaymentMethodsEditActivity screen = open("DEBIT");
        // Only card 3 is DEBIT.
        assertEquals(1, screen.getAdapter().getItemCount());
        screen.getBinding().submitButton.performClick();
        Intent bank = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectBankActivity.class.getName(), bank.getComponent().getClassName());
        // The bank choice gets the type in lower case under its own key, plus the ADD_PAYMENT
        // payment type.
        assertEquals("debit", bank.getStringExtra("typeIssuers"));
        assertEquals("ADD_PAYMENT", bank.getStringExtra(SelectPaymentMethodActivity.PAYMENT_TYPE));
    }

    /** A card's row asks to delete it; confirmed, the delete is sent for that card and, once done, the row goes. */
    @Test
    public void rowDeletesItsCard() {
        PaymentMethodsEditActivity screen = open("CREDIT");
        // Rows only exist after the main looper has run the pending layout.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getBinding().itemList.getChildAt(0).performClick();
        // The row click leaves an AppCompat dialog as the latest shown one; its positive button
        // confirms the delete.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed delete has built a request carrying a card id in its vehicleId field.
        org.junit.Assert.assertNotNull(screen.deleteRequest.vehicleId);
        // The reply is posted by hand, with the very request object the screen sent, so the screen
        // takes it as the answer to its own delete.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.events.PaymentMethodDeletedEvent(screen.deleteRequest, 6));
        shadowOf(Looper.getMainLooper()).idle();
        // Two credit rows minus the deleted one leaves one.
        assertEquals(1, screen.getAdapter().getItemCount());
    }
}
