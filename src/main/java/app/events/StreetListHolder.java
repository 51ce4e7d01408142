package app.events;

/**
 * City search request posted by AddressSearchView with the typed text and the last known location;
 * AccountEventHandler sends it to VehicleApi2.searchCities and ResponseCallback4 kind 6 answers
 * with a ListEvent or an AccountLoginFailure carrying this request.
 */
public final class StreetListHolder {
    public final String query;
    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;

    public StreetListHolder(String query, Double latitude, Double longitude, Float accuracy) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
