/*
 * Immutable pair of two strings carried together on the bus; neither is checked for null.
 */
package app.events;

public final class PasswordResetSendHolder {
    public final String first;
    public final String second;

    public PasswordResetSendHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
