package br.com.dormerix.zonaazul.activity.fuel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's server as the fuel screens reach it (base_url, 127.0.0.1:8080): answers each request
 * whose path starts with a key of {@code replies} with that JSON, any other with 404, and keeps
 * the paths and queries asked for.
 */
public final class AppServer implements AutoCloseable {

    public final List<String> asked = new CopyOnWriteArrayList<>();
    /** Paths answered with another status than 200 (e.g. a refusal). */
    public final Map<String, Integer> status = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last body sent to each path. */
    public final Map<String, String> bodies = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer server;

    public AppServer(Map<String, String> replies) throws Exception {
        HttpServer bound = null;
        for (int i = 0; bound == null; i++) {
            try {
                bound = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            } catch (BindException busy) {
                if (i > 50) throw busy;
                Thread.sleep(200);
            }
        }
        server = bound;
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            asked.add(query == null ? path : path + "?" + query);
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String reply = null;
            for (Map.Entry<String, String> route : replies.entrySet()) {
                if (path.startsWith(route.getKey())) reply = route.getValue();
            }
            byte[] body = (reply == null ? "{}" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply == null ? 404 : status.getOrDefault(path, 200), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The device is online, so the app's requests go out instead of failing at once. */
    public static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
