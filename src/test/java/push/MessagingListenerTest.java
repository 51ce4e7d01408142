/*
 * Calls MessagingListener.onComplete with already-finished Tasks, in place of Firebase, and checks
 * the HTTP requests that follow. Each OkHttp client ends in an interceptor that records the
 * request and answers it, so nothing reaches the network. The test that passes 1 feeds an
 * installation id, and the test that passes 0 feeds a messaging token.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import api.ApiInterceptor;
import api.UserApi;
import br.com.dormerix.zonaazul.App;
import com.google.android.gms.tasks.Tasks;
import host.ProviderStart;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import okio.Buffer;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import retrofit2.Retrofit;

/**
 * The installation id that App's messaging setup receives goes out with every API request, and the
 * messaging token registers the device with the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MessagingListenerTest {

    @Test
    public void installationIdIsSentAsFirebaseInstanceHeader() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Tasks.forResult yields a completed task, so onComplete reads its result at once.
        new MessagingListener(app, 1).onComplete(Tasks.forResult("fid-123"));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Gives the active network the internet capability, so the device reports itself online
        // before the request is made.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);

        AtomicReference<Request> sent = new AtomicReference<>();
        // ApiInterceptor comes first, so the recording interceptor sees the request after
        // ApiInterceptor has added its headers. The recording interceptor answers without calling
        // proceed, which ends the chain.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiInterceptor(app.serviceLocator, app))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null)).build();
                })
                .build();
        // execute runs synchronously, so the recorded request is set before the assertion; close
        // releases the response.
        client.newCall(new Request.Builder().url("https://example.org/api/user").build()).execute().close();

        assertEquals("fid-123", sent.get().header("x-firappinstanceid"));
    }

    @Test
    public void messagingTokenRegistersTheDevice() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The registration may be sent from another thread, so the test waits on the latch rather
        // than checking right away.
        CountDownLatch posted = new CountDownLatch(1);
        AtomicReference<String> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    chain.request().body().writeTo(body);
                    // Records path, "?" and form body, for example
                    // "/api/user/device?platform=android&pushToken=push-token-1".
                    sent.set(chain.request().url().encodedPath() + "?" + body.readUtf8());
                    posted.countDown();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        // Replaces the api of the app's own userHandler, so the listener's registration goes
        // through the recording client; the base URL ends in "/", as Retrofit requires.
        app.getApiClient().userHandler.api = new Retrofit.Builder().baseUrl("https://example.org/api/")
                .client(client).build().create(UserApi.class);

        new MessagingListener(app, 0).onComplete(Tasks.forResult("push-token-1"));

        // Fails after 5 seconds if no request arrives, instead of hanging.
        assertTrue("no device registration sent", posted.await(5, TimeUnit.SECONDS));
        assertTrue(sent.get(), sent.get().startsWith("/api/user/device?"));
        assertTrue(sent.get(), sent.get().contains("platform=android&pushToken=push-token-1"));
    }
}
