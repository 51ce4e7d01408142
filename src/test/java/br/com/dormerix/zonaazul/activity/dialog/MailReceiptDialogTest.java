/*
 * Stores a user with an e-mail in the default Realm before each test; the dialog reads that
 * address for its subtitle and its result. mail_type_extra picks the wording, "boleto" or
 * "comprovante". An orderId or couponId given by the caller is echoed back alongside the e-mail.
 * The binding's confirmButton ends the dialog with RESULT_CANCELED, and titleText opens the
 * account editor without closing.
 */
package br.com.dormerix.zonaazul.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;
import br.com.dormerix.zonaazul.model.User;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Asks before a bank slip or receipt is mailed to the user's e-mail; sending hands back the e-mail and the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MailReceiptDialogTest {

    @Before
    public void storeUser() {
        User user = new User();
        user.setEmail("ana@example.com");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(user));
        realm.close();
    }

    private MailReceiptDialog open(Intent intent) {
        return Robolectric.buildActivity(MailReceiptDialog.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MailReceiptDialog.class);
    }

    @Test
    public void sendReturnsEmailAndOrder() {
        MailReceiptDialog dialog = open(intent().putExtra("mail_type_extra", "boleto").putExtra("orderId", 9L));
        // The "boleto" type picks the "Vamos enviar o boleto para o e-mail" wording, followed by
        // the stored address.
        assertEquals("Vamos enviar o boleto para o e-mail ana@example.com.", dialog.getBinding().subtitleText.getText().toString());

        // The binding's "cancelButton" field holds the layout's ok button.
        dialog.getBinding().cancelButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("ana@example.com", result.getStringExtra("email"));
        // A default of -1 separates a missing order from the 9 the caller passed.
        assertEquals(9L, result.getLongExtra("orderId", -1));
        assertTrue(dialog.isFinishing());
    }

    /** A coupon is sent only without an order; the edit link opens the account; the other button sends nothing. */
    @Test
    public void couponWithoutOrderEditAndCancel() {
        MailReceiptDialog coupon = open(intent().putExtra("mail_type_extra", "comprovante").putExtra("couponId", 5L));
        assertEquals("Enviar o comprovante para o e-mail ana@example.com?", coupon.getBinding().subtitleText.getText().toString());
        // The title text acts as a link to edit the account; it starts AccountUserEditActivity and
        // leaves the dialog open so the user can come back to it.
        coupon.getBinding().titleText.performClick();
        assertEquals(AccountUserEditActivity.class.getName(), shadowOf(coupon).getNextStartedActivity().getComponent().getClassName());
        assertFalse(coupon.isFinishing());
        coupon.getBinding().cancelButton.performClick();
        Intent result = shadowOf(coupon).getResultIntent();
        assertEquals(5L, result.getLongExtra("couponId", -1));
        // Only the extra the caller gave comes back: a coupon request yields couponId 5 and no
        // orderId key.
        assertFalse(result.hasExtra("orderId"));

        MailReceiptDialog cancelled = open(intent().putExtra("mail_type_extra", "boleto"));
        // This button sends nothing: the dialog finishes with RESULT_CANCELED.
        cancelled.getBinding().confirmButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }
}
