package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the places of Google Places' autocomplete and of the device's geocoder, which can't
 * be had here: the host's stand-ins of those services (stubs/host/device) ask this server for them.
 * Its data is the "places" section of the data file: each place's name (a street and number, or a
 * landmark), the rest of its address, its city, state and coordinates.
 * GET places?query=text answers the places whose name and address hold every word of the text;
 * GET places?lat=..&lng=.. the places within geocodeKm of the point, nearest first.
 */
public final class PlacesPart extends Part {

    public PlacesPart(Store store) {
        super(store);
    }

    @Override
    public Object handle(Request r) {
        if (!r.on("GET", "places")) return null;
        JsonObject data = store.section("places");
        String query = r.query("query");
        if (query == null && (r.query("lat") == null || r.query("lng") == null)) {
            throw new Refusal(400, "Informe o texto ou o ponto.");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : data.getAsJsonArray("places")) {
            JsonObject place = each.getAsJsonObject();
            if (query != null ? holdsWords(place, query) : km(r, place) <= data.get("geocodeKm").getAsDouble()) {
                found.add(place);
            }
        }
        if (query == null) found.sort(Comparator.comparingDouble(place -> km(r, place)));
        JsonArray reply = new JsonArray();
        found.forEach(reply::add);
        return reply;
    }

    private static boolean holdsWords(JsonObject place, String query) {
        String text = plain(Store.text(place, "name") + " " + Store.text(place, "address"));
        String[] words = plain(query).split("[^\\p{Alnum}]+");
        boolean any = false;
        for (String word : words) {
            if (word.isEmpty()) continue;
            if (!text.contains(word)) return false;
            any = true;
        }
        return any;
    }

    private static double km(Request r, JsonObject place) {
        double lat = Double.parseDouble(r.query("lat")), lng = Double.parseDouble(r.query("lng"));
        double lat2 = place.get("lat").getAsDouble(), lng2 = place.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
