package host;

import device.FusedLocation;
import device.GoogleMaps;
import device.PdfPages;
import device.PlacesAutocomplete;
import device.PlacesGeocoder;
import device.PlayServices;
import org.robolectric.annotation.Config;

/**
 * The device's Google services under the host. The Robolectric device has no Google Play services
 * and Google's web services can't be reached, so the shadows of stubs/host stand in for them: Play
 * services' availability check (answering available, as these stand-ins serve the device's Play
 * services), the fused location provider (answering from the device's location), the map's renderer, Places'
 * autocomplete and the geocoder (both answering from the places that the server stand-in holds),
 * and the platform's PDF renderer, whose native library the Robolectric device lacks.
 * AppHost and the tests of screens that use them extend this class, which registers them.
 */
@Config(shadows = {FusedLocation.class, GoogleMaps.MapFragment.class, GoogleMaps.MapShadow.class, GoogleMaps.MarkerShadow.class,
        GoogleMaps.PolygonShadow.class, GoogleMaps.Camera.class, GoogleMaps.Icons.class, PlacesAutocomplete.class, PlacesGeocoder.class,
        PdfPages.class, PdfPages.PageShadow.class, PlayServices.class})
public abstract class DeviceServices {
}
