// Stand-in for the device's geocoder (android.location.Geocoder, whose backend is a Google service
// that the Robolectric device lacks). A Robolectric shadow, registered by host.DeviceServices, answers from
// the places that the server stand-in holds (stubs/server, GET places, as Places' autocomplete
// stand-in does): a name finds the places holding each of its words, a point the places within the
// server's geocodeKm, nearest first. Each is an Address with its line, street, city and state.
package device;

import android.location.Address;
import android.location.Geocoder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class PlacesGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return addresses("query=" + URLEncoder.encode(locationName, StandardCharsets.UTF_8), maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return addresses("lat=" + latitude + "&lng=" + longitude, maxResults);
    }

    private static List<Address> addresses(String query, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        for (JsonElement each : PlacesAutocomplete.places(query)) {
            if (found.size() == maxResults) break;
            JsonObject place = each.getAsJsonObject();
            Address address = new Address(new Locale("pt", "BR"));
            address.setAddressLine(0, PlacesAutocomplete.fullText(place));
            address.setFeatureName(place.get("name").getAsString());
            address.setThoroughfare(place.get("name").getAsString());
            address.setSubAdminArea(place.get("city").getAsString());
            address.setAdminArea(place.get("state").getAsString());
            address.setCountryName("Brasil");
            address.setCountryCode("BR");
            address.setLatitude(place.get("lat").getAsDouble());
            address.setLongitude(place.get("lng").getAsDouble());
            found.add(address);
        }
        return found;
    }
}
