/*
 * Immutable pair of two strings sent as one event payload; neither is checked for null.
 */
package app.events;

public final class PasswordResetCheckHolder {
    public final String first;
    public final String second;

    public PasswordResetCheckHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
