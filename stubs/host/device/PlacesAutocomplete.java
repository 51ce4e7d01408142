// Stand-in for Google Places' autocomplete (places.googleapis.com, the web service behind
// Places.createClient's PlacesClient), which can't be reached here. A Robolectric shadow of Places,
// registered by host.DeviceServices, hands out a client whose findAutocompletePredictions lists the places
// that the server stand-in holds (stubs/server, GET places?query=, its data file's "places") holding
// every word of the typed text: the name as the prediction's primary text, the rest of the address
// as its secondary text. An unknown text lists nothing. The geocoder's stand-in asks the same places.
package device;

import android.content.Context;
import appserver.LocalServer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Places.class)
public class PlacesAutocomplete {

    private static final Executor REQUESTS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "places-autocomplete");
        thread.setDaemon(true);
        return thread;
    });

    @Implementation
    protected static PlacesClient createClient(Context context) {
        return Partial.of(PlacesClient.class, new Client());
    }

    /** The member of PlacesClient that the app calls. */
    public static final class Client {
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.call(REQUESTS, () -> {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (JsonElement each : places("query=" + URLEncoder.encode(request.getQuery(), StandardCharsets.UTF_8))) {
                    JsonObject place = each.getAsJsonObject();
                    predictions.add(AutocompletePrediction.builder(place.get("id").getAsString())
                            .setPrimaryText(place.get("name").getAsString())
                            .setSecondaryText(place.get("address").getAsString())
                            .setFullText(fullText(place))
                            .build());
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }
    }

    /** A place's whole address, as a prediction's full text and the geocoder's address line show it. */
    static String fullText(JsonObject place) {
        return place.get("name").getAsString() + " - " + place.get("address").getAsString();
    }

    /** The server stand-in's places for the query (query=text, or lat=..&lng=.. for those near a point). */
    static JsonArray places(String query) throws IOException {
        URL url = new URL("http://127.0.0.1:" + LocalServer.PORT + "/places?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream body = connection.getInputStream()) {
            return JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        } finally {
            connection.disconnect();
        }
    }
}
