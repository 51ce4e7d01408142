package app.events;

/**
 * Request for the public-parking login of a registration plate; ParkingApiHandler sends it and the
 * reply comes back as PublicParkingLoginEvent or PublicParkingLoginFailure carrying this object.
 */
public final class PublicParkingLoginCallback {
    public final String value;

    public PublicParkingLoginCallback(String value) {
        this.value = value;
    }
}
