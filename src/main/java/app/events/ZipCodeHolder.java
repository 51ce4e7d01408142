/*
 * Holds one token string, fixed when the holder is built.
 */
package app.events;

public final class ZipCodeHolder {

    public final String token;

    public ZipCodeHolder(final String token) {
        this.token = token;
    }

}
