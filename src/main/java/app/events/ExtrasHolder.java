/*
 * Holder pairing a nullable Long vehicle id with a raw HashMap kept by reference, not copied.
 */
package app.events;

import java.util.HashMap;

public final class ExtrasHolder {

    public final Long vehicleId;
    public final HashMap extras;

    public ExtrasHolder(final Long vehicleId, final HashMap extras) {
        this.vehicleId = vehicleId;
        this.extras = extras;
    }

}
