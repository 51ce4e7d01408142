/*
 * Opens the form page with "title" and "url" extras and checks it against the connection state
 * that Robolectric's ConnectivityManager shadow reports. Online, with a stored user, a current
 * city and a tracking id, the web view must load the url with the user's data appended as query
 * parameters and have JavaScript on. Offline, nothing is loaded, the loading view is hidden, and
 * an ErrorMessageView with the connection message is the root's last child.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import br.com.jalravo.bhz.R;
import app.support.CityProvider;
import app.util.messages.ErrorMessageView;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import io.realm.Realm;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The form page opens the caller's form address with the user's data; offline it shows the connection error instead. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class TypeFormWebViewActivityTest {

    /**
     * Shared by both tests, so they open the same title and address and differ only in stored data
     * and network state.
     */
    private static TypeFormWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeFormWebViewActivity.class)
                .putExtra("title", "Frotas").putExtra("url", "https://form.example.org/fleet");
        return Robolectric.buildActivity(TypeFormWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void onlineLoadsFormWithUserData() {
        User user = new User();
        user.setId(7L);
        user.setName("Ana Souza");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        // The query's city parameter carries this City's code, BHZ, not its name.
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, null));
        // The tracking id in preferences becomes the uid parameter, 7 here.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "PREFS_UTILS").edit().putString("USER_ID_TRACKING", "7").commit();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network reports internet capability, so the screen treats the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

        TypeFormWebViewActivity screen = open();

        assertEquals("Frotas", screen.binding.titleText.getText().toString());
        // The parameters follow in this order: the first word of the stored user's name only, the
        // city code, the tracking id, then platform=android.
        assertEquals("https://form.example.org/fleet?firstname=Ana&city=BHZ&uid=7&platform=android",
                shadowOf(screen.binding.webView).getLastLoadedUrl());
        assertTrue(screen.binding.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void offlineShowsConnectionError() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Null capabilities for the active network read as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);

        TypeFormWebViewActivity screen = open();

        assertNull(shadowOf(screen.binding.webView).getLastLoadedUrl());
        assertFalse(screen.binding.loadingView.isShowing());
        ViewGroup root = (ViewGroup) screen.binding.getRoot();
        // The error view is expected as the root's last child; the cast fails if another view is
        // there.
        ErrorMessageView error = (ErrorMessageView) root.getChildAt(root.getChildCount() - 1);
        assertNotNull(error);
        assertEquals(screen.getString(R.string.error_message_connection), error.binding.messageText.getText().toString());
    }
}
