/*
 * Immutable wrapper around a single token string set at construction.
 */
package app.events;

public final class TokenHolder {
    public final String token;

    public TokenHolder(String str) {
        this.token = str;
    }
}
