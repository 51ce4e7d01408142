/*
 * Holder pairing a reference string with a nullable Long vehicle id, both final and set once.
 */
package app.events;

public final class ReferenceHolder {

    public final String reference;
    public final Long vehicleId;

    public ReferenceHolder(final String reference, final Long vehicleId) {
        this.reference = reference;
        this.vehicleId = vehicleId;
    }

}
