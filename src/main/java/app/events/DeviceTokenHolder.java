/*
 * Holder for a single token string, final and set once.
 */
package app.events;

public final class DeviceTokenHolder {

    public final String token;

    public DeviceTokenHolder(final String token) {
        this.token = token;
    }

}
