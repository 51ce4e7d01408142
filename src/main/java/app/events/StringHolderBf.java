package app.events;

/**
 * A vehicle model search query; the reply (FipeModelSearchEvent or VehicleModelSearchFailure) carries this object as
 * its request, so only the latest query's reply is shown.
 */
public final class StringHolderBf {
    public final String value;

    public StringHolderBf(String value) {
        this.value = value;
    }
}
