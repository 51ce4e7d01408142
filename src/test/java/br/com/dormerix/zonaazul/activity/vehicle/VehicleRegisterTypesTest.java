package br.com.dormerix.zonaazul.activity.vehicle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.sun.net.httpserver.HttpServer;
import host.ProviderStart;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The new-vehicle screen loads the vehicle types from the server (base_url, 127.0.0.1:8080) and its type row lists them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleRegisterTypesTest extends NoServerTest {

    @Test
    public void typeRowListsLoadedTypes() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        // Only /types answers; HttpServer gives any other path its default not-found reply.
        server.createContext("/types", exchange -> {
            byte[] body = "[{\"vehicleType\":\"CAR\",\"description\":\"Carro de passeio\"}]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Marks the active network as having internet, so code checking connectivity through
            // ConnectivityManager sees a connection.
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
            VehicleRegisterActivity screen = Robolectric.buildActivity(VehicleRegisterActivity.class).setup().get();
            // The row is tapped only after loading ends, since the test expects it to list what
            // the request returned.
            assertTrue("the types were not loaded", Await.until(() -> !screen.getLoading().getValue()));

            ComposeNodes.click(screen, "Tipo");
            // Putting all texts in the message shows what was listed if the description is
            // missing.
            assertNotNull(ComposeNodes.allTexts(screen).toString(), ComposeNodes.withText(screen, "Carro de passeio"));
        } finally {
            // Stopping in finally frees port 8080 for other tests, even if an assertion fails.
            server.stop(0);
        }
    }
}
