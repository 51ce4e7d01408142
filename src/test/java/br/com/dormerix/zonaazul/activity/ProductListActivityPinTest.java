/*
 * Starts a LocalServer, signs in and registers a debit card through ServerAccount, then opens the
 * product list and, separately, the buy sheet with that card and a product order of 10. The
 * sheet's PIN view shows the card's question. Typing 1357 leaves the sheet open; clearing it and
 * typing 2468 finishes it. The sheet's result is then handed to the list screen twice: first with
 * its tfa replaced by 1357, which brings up an alert with the incorrect-PIN message, then
 * unchanged, which finishes the screen. The server is closed by try-with-resources and the account
 * is signed out in finally.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.dormerix.zonaazul.testutil.ServerAccount;
import br.com.dormerix.zonaazul.view.PinConfirmView;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Carla's credits on her debit card: the sheet asks her payment PIN and pays with it; the server refuses another PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ProductListActivityPinTest extends NoServerTest {

    private static void type(PinConfirmView pin, String digits) {
        // Appends one character at a time, so each digit is a separate edit of the field's text.
        for (char digit : digits.toCharArray()) pin.binding.input.append(String.valueOf(digit));
    }

    private static AlertDialogHelper alertOf(Activity screen) {
        // Only the content frame's direct children are searched; null means no alert yet, which is
        // what the Await polling below relies on.
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void debitCardPurchaseAsksThePin() throws Exception {
        // The server is closed when the block exits, even when an assertion fails.
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            ServerAccount.signIn(server);
            PaymentMethod card = ServerAccount.addCard("DEBIT", "5555555555554444", "321", "52998224725");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
            ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
            Intent sheetIntent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyDialog.class).putExtra("paymentType", "ORDER")
                    .putExtra("paymentMethod", card).putExtra("productOrder", new ProductOrder(1L, 1, 10f, 10f, "ORDER", null));
            ProductBuyDialog sheet = Robolectric.buildActivity(ProductBuyDialog.class, sheetIntent).setup().get();
            PinConfirmView pin = sheet.binding.pinConfirmView;
            assertEquals(View.VISIBLE, pin.getVisibility());
            // The PIN view's message is the card's own TFA question as returned by the server.
            assertEquals(card.getTfaQuestion(), pin.binding.message.getText().toString());
            type(pin, "1357");
            // Four digits of 1357 have not finished the sheet.
            assertFalse(sheet.isFinishing());
            // Deletes from the end, left 4 down to 1: delete(3,4), delete(2,3), delete(1,2),
            // delete(0,1), emptying the four digits one at a time.
            for (int left = 4; left > 0; left--) pin.binding.input.getText().delete(left - 1, left);
            type(pin, "2468");
            // Await.until polls until the sheet finishes, so the second PIN is what pays.
            assertTrue(Await.until(sheet::isFinishing));

            Intent paid = shadowOf(sheet).getResultIntent();
            // 235 is the request code passed to the list screen; a copy of the sheet's result is
            // sent with tfa overwritten to 1357.
            screen.onActivityResult(235, Activity.RESULT_OK, new Intent(paid).putExtra("tfa", "1357"));
            // A one-slot array lets the lambda below store the alert it finds, since a lambda can
            // only capture effectively final locals.
            AlertDialogHelper[] refused = new AlertDialogHelper[1];
            assertTrue("the wrong PIN was not refused", Await.until(() -> (refused[0] = alertOf(screen)) != null));
            assertEquals("PIN de pagamento incorreto. Confira e tente de novo.", refused[0].getBinding().messageText.getText().toString());
            assertFalse(screen.isFinishing());
            // The sheet's own result, with the PIN it finished on, goes in unchanged.
            screen.onActivityResult(235, Activity.RESULT_OK, paid);
            assertTrue("the purchase was not approved", Await.until(screen::isFinishing));
            // User 1's balance on the server equals the order total of 10 after the approved
            // purchase; the 0.001 delta absorbs float rounding.
            assertEquals(10.0, server.store.balance(server.store.users.get(1L)), 0.001);
        } finally {
            // Runs even if the server failed to start, so no signed-in account is left for other
            // tests.
            ServerAccount.signOut();
        }
    }
}
