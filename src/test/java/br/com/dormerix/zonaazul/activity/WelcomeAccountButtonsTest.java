/*
 * Opens WelcomeActivity, presses its login or register button, and checks what follows through
 * Robolectric's record of started activities. Login is expected to show an account sheet inside
 * the screen's own content view, and that sheet's footer line starts the account form. Register
 * starts the same form directly, for a result.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.widget.TextView;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;
import app.util.messages.ItemSheet;
import br.com.dormerix.zonaazul.model.SocialAccount;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The welcome screen's login and register buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WelcomeAccountButtonsTest {

    private static WelcomeActivity open() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Login shows the accounts sheet over the screen: Google, with the e-mail header and footer, whose sign-up line works. */
    @Test
    public void loginShowsAccountsSheet() {
        WelcomeActivity welcome = open();
        welcome.binding.loginButton.performClick();
        // One second of simulated main-looper time lets the sheet finish showing before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ItemSheet sheet = welcome.getSocialAccountsSheet();
        assertTrue(sheet.isShowing());
        assertSame(welcome.findViewById(android.R.id.content), sheet.getParent());
        // items holds one account while the adapter counts three rows, so the header and footer
        // exist only as adapter rows.
        assertEquals(1, sheet.items.size());
        assertEquals("Google", ((SocialAccount) sheet.items.get(0)).getType());
        // The Google entry between the e-mail header and the e-mail footer.
        assertEquals(3, sheet.adapter.getItemCount());

        // The footer's "sign up" line opens the new-account form.
        TextView signUp = sheet.findViewById(R.id.new_account);
        // The exact text pins the sign-up line's string, so changing the copy fails this test.
        assertEquals("Não tem conta? Cadastre-se", signUp.getText().toString());
        signUp.performClick();
        ShadowActivity.IntentForResult started = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(AccountUserActivity.class.getName(), started.intent.getComponent().getClassName());
        // The default is false, so this holds only when isRegister is present and true.
        assertTrue(started.intent.getBooleanExtra("isRegister", false));
    }

    @Test
    public void registerOpensNewAccountForm() {
        WelcomeActivity welcome = open();
        welcome.binding.registerButton.performClick();

        ShadowActivity.IntentForResult started = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(AccountUserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("isRegister", false));
        // With true as the default, this passes only if shouldForceLogin is actually set to false,
        // not merely absent.
        assertFalse(started.intent.getBooleanExtra("shouldForceLogin", true));
        // Request code for the account form started by the register button; the sign-up line in
        // the login test is not checked for its code.
        assertEquals(601, started.requestCode);
    }
}
