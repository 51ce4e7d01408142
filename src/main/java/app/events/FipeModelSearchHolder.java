package app.events;

/**
 * A vehicle model search query; the reply (FipeModelSearchEvent or VehicleModelSearchFailure) carries this object as
 * its request, so only the latest query's reply is shown.
 */
public final class FipeModelSearchHolder {
    public final String value;

    public FipeModelSearchHolder(String value) {
        this.value = value;
    }
}
