package app.events;

/**
 * Request for the activation options at a location (cad/activation/prepare). ActivationController
 * sends its fields in this order; the reply comes back as ActivationOptionsEvent or
 * ActivationOptionsErrorEvent carrying this object as request.
 */
public final class ActivationOptionsCallback {
    public final Double latitude;
    public final Double longitude;
    public final Long vehicleId;
    public final Float accuracy;
    public final String imei;
    public final String udid;
    public final String preferredWallet;
    public final String type;

    public ActivationOptionsCallback(Double latitude, Double longitude, Long vehicleId, Float accuracy,
            String imei, String udid, String preferredWallet, String type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.vehicleId = vehicleId;
        this.accuracy = accuracy;
        this.imei = imei;
        this.udid = udid;
        this.preferredWallet = preferredWallet;
        this.type = type;
    }
}
