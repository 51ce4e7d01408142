package app.events;

/**
 * An immutable holder for a single token string. Null is accepted as given.
 */
public final class TokenHolder2 {

    public final String token;

    public TokenHolder2(final String token) {
        this.token = token;
    }

}
