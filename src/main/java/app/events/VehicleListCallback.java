package app.events;

/**
 * Address search request posted by SearchMapActivity with the map's coordinates, the location
 * accuracy and the typed text; ActivationController sends it to ActivationApi.searchAddress and
 * answers with an ItemsEvent or an ItemsFailure carrying this request.
 */
public final class VehicleListCallback {
    public final Double latitude;
    public final Double longitude;
    public final Float distance;
    public final String address;

    public VehicleListCallback(Double latitude, Double longitude, Float distance, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.address = address;
    }
}
