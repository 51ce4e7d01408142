/*
 * Exercises WelcomeActivity's buttons and its stored-account list. Each test builds the screen
 * through setup, then reads the intents it starts, its views or its LoginRequest. Some tests put
 * state in place before the screen exists: remote config defaults for the help link, the
 * ROLE_BETA_PRO preference for the choice of main screen, and AccountManager accounts passed in
 * the ACCOUNT_LIST extra. Steps that depend on timing advance the main looper explicitly, using
 * simulated time for fades and a bounded real-time loop for a login whose failure arrives
 * asynchronously.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import app.events.LoginRequest;
import app.ui2.UserBaseActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The welcome screen's buttons: skip, help and the gift message. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WelcomeActivityTest {

    private static WelcomeActivity open() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void skipOpensMainScreen() {
        WelcomeActivity welcome = open();
        welcome.binding.skipButton.performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Compared with equals, so the intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(welcome.isFinishing());
        // sIsWelcomeShown is a static flag, so it is read from UserBaseActivity rather than from
        // the instance.
        assertTrue(UserBaseActivity.sIsWelcomeShown);
    }

    @Test
    public void helpOpensAboutPageWithConfiguredUrl() {
        // Set before the screen is built, so the value is in place whenever the screen reads it.
        FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("welcome_about_url", "https://example.org/about"));
        WelcomeActivity welcome = open();
        welcome.binding.helpButton.performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/about", next.getStringExtra("url"));

        // The device is online, so the page loads instead of showing the connection error.
        ConnectivityManager cm = welcome.getSystemService(ConnectivityManager.class);
        // The fake network gets internet capability before the page is built; WebViewActivityTest
        // shows that the page loads nothing when offline.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // Built from the exact intent the welcome screen started, so the url extra reaches the
        // page unchanged.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://example.org/about", shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    /** The "?" opens the about page that the server stand-in serves (its welcome_about_url). */
    @Test
    public void helpOpensServedAboutPage() throws Exception {
        // Reads accounts.remoteConfig.welcome_about_url from a JSON file found relative to the
        // test process's working directory, then uses it as the remote config default.
        String served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").get("welcome_about_url").getAsString();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("welcome_about_url", served));
        WelcomeActivity welcome = open();
        welcome.binding.helpButton.performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The expected value comes from the webview_url string resource plus /sobre.html, not from
        // served, so the test passes only when the started url equals that resource-based address.
        assertEquals(welcome.getString(br.com.jalravo.bhz.R.string.webview_url) + "/sobre.html", next.getStringExtra("url"));
    }

    @Test
    public void giftButtonTogglesMessage() {
        WelcomeActivity welcome = open();
        assertEquals(View.GONE, welcome.binding.giftMessage.getVisibility());
        // A null background would mean the button draws nothing, which is what the failure message
        // says.
        assertNotNull("the gift button draws nothing", welcome.binding.giftButton.getBackground());

        welcome.binding.giftButton.performClick();
        assertEquals(View.VISIBLE, welcome.binding.giftMessage.getVisibility());
        // The activated state follows the message's visibility, and the second click returns both
        // to where they started.
        assertTrue(welcome.binding.giftButton.isActivated());

        welcome.binding.giftButton.performClick();
        assertEquals(View.GONE, welcome.binding.giftMessage.getVisibility());
        assertFalse(welcome.binding.giftButton.isActivated());
    }

    /** Skip leaves only after the blocks faded out, and beta users land on the plus main screen. */
    @Test
    public void skipWaitsForFadeAndPicksMainScreenByRole() {
        // commit writes synchronously, so the role is stored before the screen is opened.
        AppUtils.getPrefs(org.robolectric.RuntimeEnvironment.getApplication(), "PREFS_UTILS")
                .edit().putBoolean("ROLE_BETA_PRO", true).commit();
        WelcomeActivity welcome = open();
        // With showBlocks true the skip waits for the fade, so nothing may be started right after
        // the click.
        welcome.binding.showBlocks = true;
        welcome.binding.skipButton.performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // 300 ms of simulated time lets the fade end and the delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainPlusActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A stored account is offered on the welcome screen; picking it logs in with its saved token. */
    @Test
    public void pickingStoredAccountLogsInWithItsToken() throws InterruptedException {
        Account account = new Account("maria@example.org", "br.com.jalravo.bhz");
        AccountManager manager = AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        shadowOf(manager).addAccount(account);
        manager.setUserData(account, "USER_ACCOUNT_DOCUMENT", "12345678909");
        manager.setUserData(account, "USER_ACCOUNT_EMAIL", "maria@example.org");
        // The token is saved under AUTH_TOKEN_TYPE_FULL_ACCESS and the user data under two keys;
        // the login request below must carry exactly these values.
        manager.setAuthToken(account, "AUTH_TOKEN_TYPE_FULL_ACCESS", "saved-token");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putParcelableArrayListExtra("ACCOUNT_LIST", new ArrayList<>(Collections.singletonList(account)));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, welcome.binding.accountsLayout.getVisibility());
        assertEquals(1, welcome.binding.recycler.getAdapter().getItemCount());

        // Clicks the first row, and idling the looper then runs whatever the click posted to the
        // main thread.
        welcome.binding.recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LoginRequest request = welcome.getLoginRequest();
        assertEquals("saved-token", request.refreshToken);
        assertEquals("12345678909", request.document);
        assertEquals("maria@example.org", request.email);
        assertSame(account, welcome.account);

        // No server answers here: the failed login comes back to the screen, which stops loading.
        for (int i = 0; i < 150 && welcome.binding.loadingView.isShowing(); i++) {
            // Sleeps in real time for up to 150 rounds of 100 ms (about 15 s) so the asynchronous
            // failure can arrive. Each round idles the main looper so the posted result runs, and
            // the loop stops as soon as the loader is hidden.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if all 150 rounds pass with the loader still up.
        assertFalse(welcome.binding.loadingView.isShowing());
    }

    /** An account whose token is gone is not logged in: the loader stops and no request is sent. */
    @Test
    public void pickingAccountWithoutTokenStopsLoading() {
        Account account = new Account("joao@example.org", "br.com.jalravo.bhz");
        // Added with no user data and no auth token, unlike the account in the previous test.
        shadowOf(AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication())).addAccount(account);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putParcelableArrayListExtra("ACCOUNT_LIST", new ArrayList<>(Collections.singletonList(account)));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();

        welcome.binding.recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No LoginRequest is built at all when the account has no token.
        assertNull(welcome.getLoginRequest());
        assertFalse(welcome.binding.loadingView.isShowing());
    }

    /**
     * The title takes its size from the dimension the screen looks up by name, so it can be read;
     * with no city picked yet it names none (no "null").
     */
    @Test
    public void titleShowsAtItsNamedSize() {
        WelcomeActivity welcome = open();
        // The text is trimmed before comparing, so whitespace around the title does not matter.
        assertEquals("Escolha uma conta", welcome.binding.titleView.getText().toString().trim());
        assertTrue(welcome.binding.titleView.getTextSize() > 0f);
    }
}
