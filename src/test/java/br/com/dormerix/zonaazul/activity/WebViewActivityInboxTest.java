/*
 * Checks WebViewActivity's inbox path against a fetch that fails. The activity is opened with an
 * inbox_id and must create its request during setup; after the failure it must show an error and
 * take the loader down. Connectivity is faked online first, since offline the activity skips
 * loading.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** An inbox message opens by fetching it; when that fetch fails the loader goes and the error is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class WebViewActivityInboxTest extends NoServerTest {

    @Test
    public void failedInboxFetchHidesLoaderAndShowsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the active network internet capability so the activity goes on to request the
        // message.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

        Intent intent = new Intent(app, WebViewActivity.class).putExtra("inbox_id", "42");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Checked right after setup, so the request has to be made while the activity is being
        // created, not later.
        assertNotNull("inbox message not requested", page.inboxRequest);

        awaitErrorShown(page);
        Await.until(() -> !page.binding.loadingView.isShowing());
        // Repeats the condition with a message, so a wait that returns while the loader is still
        // up fails with a readable reason.
        assertFalse("loader still up after the failed fetch", page.binding.loadingView.isShowing());
    }
}
