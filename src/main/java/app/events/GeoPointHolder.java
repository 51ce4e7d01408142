/*
 * Immutable position of boxed latitude, longitude and Float accuracy; none is checked, so any may
 * be null.
 */
package app.events;

public final class GeoPointHolder {
    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;

    public GeoPointHolder(Double latitude, Double longitude, Float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
