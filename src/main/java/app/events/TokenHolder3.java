package app.events;

/**
 * Holds a single final token string, which may be null.
 */
public final class TokenHolder3 {
    public final String token;
    public TokenHolder3(String token) {
        this.token = token;
    }
}
