package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The accounts sheet's footer: its "sign up" line opens the new-account form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WelcomeAccountsFooterTest {

    @Test
    public void signUpLineOpensNewAccountForm() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.binding.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView signUp = welcome.getSocialAccountsSheet().findViewById(R.id.new_account);
        assertEquals("Não tem conta? Cadastre-se", signUp.getText().toString());
        signUp.performClick();

        ShadowActivity.IntentForResult started = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(AccountUserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("isRegister", false));
    }
}
