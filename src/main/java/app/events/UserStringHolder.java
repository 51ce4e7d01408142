package app.events;

/**
 * Request of the user call answered by ResponseCallback3 branch 28 (FlushEvent on success,
 * UserFailure otherwise); replies carry this holder so a screen can match them by identity.
 */
public final class UserStringHolder {
    public final String value;

    public UserStringHolder(final String value) {
        this.value = value;
    }
}
